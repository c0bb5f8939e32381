/*
 * Shows the result of a save started through SaveStatusCallback with action 0 on the preview
 * screen. On success it shows a toast, hides the clicked view, shows the ticAlreadySaved mark and,
 * when a path is known, passes that path to mediaViewModel.updateStoryWithLink. On failure it only
 * shows the failure toast, and the views stay as they were.
 */
package app.callback

import android.view.View
import android.widget.Toast
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.dialogFragments.ImagePreviewActivity

class StoreStatusFileCoroutine(private val success: Boolean, private val activity: ImagePreviewActivity, private val view: View, private val filePath: String?) {
    suspend operator fun invoke() {
        with(activity) {
            if (success) {
                val context = binding?.viewPager?.context
                Toast.makeText(
                    context,
                    getString(R.string.tost_store_file),
                    Toast.LENGTH_LONG
                ).show()

                // The clicked view is swapped for ticAlreadySaved, so the screen then shows the
                // item as saved.
                view.visibility = View.GONE
                binding?.ticAlreadySaved?.visibility = View.VISIBLE

                // A null path still counts as success for the UI; only the view-model update is
                // skipped.
                filePath?.let {
                    mediaViewModel.updateStoryWithLink(it)
                }
            } else {
                Toast.makeText(
                    binding?.viewPager?.context,
                    getString(R.string.tost_failed_store_file),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
