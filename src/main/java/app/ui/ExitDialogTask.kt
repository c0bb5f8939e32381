/*
 * Hides the fragment's progress view, then shows the exit bottom sheet when the view model holds
 * an exit native ad, or otherwise a rate-us dialog on MainActivity.
 */
package app.ui

import android.view.View
import android.widget.ProgressBar
import app.dialogs.RateUsDialog
import app.download3.ExitBottomSheetDialog
import home.AdFragment
import app.download4.showMessage
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

class ExitDialogTask(private val fragment: AdFragment) {
    fun run() {
        val progressBar = fragment.view?.findViewById<ProgressBar>(R.id.progressView)
        progressBar?.visibility = View.GONE
        // The rate dialog branch needs an attached activity that is a MainActivity; errors from
        // building or showing it are printed and swallowed.
        if (fragment.viewModel.state.exitNativeAd != null) {
            ExitBottomSheetDialog().show(fragment.childFragmentManager, "")
            fragment.activity?.showMessage("ExitNative show")
        } else if (fragment.activity != null) {
            val mainActivity = fragment.activity as MainActivity
            try {
                mainActivity.dialog = RateUsDialog(mainActivity, false)
                mainActivity.dialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
