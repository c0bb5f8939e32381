/*
 * Shows the result of a save started through SaveStatusCallback with any action code other than 0
 * on the preview screen. Its steps match StoreStatusFileCoroutine: a success toast, the clicked
 * view hidden, ticAlreadySaved shown and the path passed to updateStoryWithLink when present. On
 * failure only a toast appears.
 */
package app.callback

import android.view.View
import android.widget.Toast
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.dialogFragments.ImagePreviewActivity

class StoreStatusFileRetryCoroutine(private val success: Boolean, private val activity: ImagePreviewActivity, private val view: View, private val filePath: String?) {
    suspend operator fun invoke() {
        with(activity) {
            if (success) {
                val context = binding?.viewPager?.context
                Toast.makeText(
                    context,
                    getString(R.string.tost_store_file),
                    Toast.LENGTH_LONG
                ).show()

                // Both visibility changes happen only on success, so a failed retry leaves the
                // clicked view visible for another attempt.
                view.visibility = View.GONE
                binding?.ticAlreadySaved?.visibility = View.VISIBLE

                // When filePath is null, the success toast and the view changes still happen, and
                // the story update is left out.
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
