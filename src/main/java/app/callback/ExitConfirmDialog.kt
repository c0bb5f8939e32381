package app.callback

import androidx.fragment.app.DialogFragment

/**
 * The downloaded item's preview sheet: a slider of its pages, with share (SwitchClickListener 17
 * and 18 share the page shown), previous/next and Back (DialogKeyListener) closing it.
 */
class ExitConfirmDialog : DialogFragment() {

    /** The slider's page now shown (PageCounterListener keeps it); shared by the share button. */
    @JvmField
    var currentPage: Int = 0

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
