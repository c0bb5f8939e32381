/*
 * Handles a click on the quality selection sheet, with the action chosen by i. When i is 0, it
 * checks that at least one post is selected and then asks AdAvailability for permission. It passes
 * a PermissionResultCallback with code 1, which carries the download on. Any other i shares the
 * app with the current post's original link.
 */
package app.download3

import android.view.View
import android.widget.Toast

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

import availability.AdAvailability
import app.utils.disableViewTemporarily
import app.utils.shareApp

class FragmentClickListener(
    private val fragment: QualitySelectionSheet,
    private val i: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (i) {
            0 -> {
                v.disableViewTemporarily()
                val adapter = fragment.adapter
                if (adapter != null) {
                    val checkList = adapter.getPostModel()?.postsList
                    // A missing list, an empty list and a list with no selected post all show the
                    // same prompt. The flow goes on only when at least one post is selected.
                    if (checkList == null || checkList.isEmpty() || !checkList.any { it.selected }) {
                        Toast.makeText(fragment.context,  fragment.getString(R.string.please_select_items_to_dowload), Toast.LENGTH_SHORT).show()
                    } else {
                        // With no attached activity, the click ends here and shows no message.
                        fragment.activity?.let {
                            AdAvailability.requestPermission(
                                it,
                                PermissionResultCallback(fragment, 1)
                            )
                        }
                    }
                }
                else{
                    Toast.makeText(fragment.context, fragment.getString(R.string.please_select_items_to_dowload), Toast.LENGTH_SHORT).show()

                }
            }
            else -> {
                v.disableViewTemporarily()
                // requireContext throws if the sheet is no longer attached, unlike the nullable
                // context used for the toasts above.
                val context = fragment.requireContext()
                context.shareApp(QualitySelectionSheet.currentPost?.originalLink)
            }
        }
    }
}
