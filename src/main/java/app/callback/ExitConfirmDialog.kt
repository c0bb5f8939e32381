package app.callback

import androidx.fragment.app.DialogFragment
import app.download.DownloadViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The downloaded item's preview sheet: a slider of its pages, with share (SwitchClickListener 17
 * and 18 share the page shown), previous/next and Back (DialogKeyListener) closing it.
 */
class ExitConfirmDialog : DialogFragment() {

    /** The slider's page now shown (PageCounterListener keeps it); shared by the share button. */
    @JvmField
    var currentPage: Int = 0

    /** The activity's download view model, whose repository deletes the shown item (LoadListCoroutine). */
    val databaseViewModel: Lazy<DownloadViewModel> = sharedViewModel()

    override fun onStart() {
        super.onStart()
        isShowing = true
    }

    override fun onStop() {
        isShowing = false
        super.onStop()
    }

    companion object {
        /** True while a preview sheet is on screen; Back then closes it. */
        @JvmStatic
        var isShowing: Boolean = false
    }
}
