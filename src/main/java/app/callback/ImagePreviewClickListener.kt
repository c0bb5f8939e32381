/*
 * Handles the preview screen's buttons for ImagePreviewActivity, choosing the behavior by action
 * code. Code 0 goes back, 1 saves the selected image, 2 deletes it, 3 shares it, and any other
 * code shows an already-saved toast. Each branch reads the activity's imageList and
 * selectedPosition and checks the position against the list size before indexing. Save and delete
 * both split on the Android version. The pre-Android 11 delete reports back through
 * ImageListCallback with code 1, which removes the entry from the list and purges its URIs from
 * the database.
 */
package app.callback

import app.actions.ActionHandler
import android.app.AlertDialog
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.applovin.impl.adview.activity.b.m_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.dialogFragments.ImagePreviewActivity
import app.support.ComponentHolder
import app.download4.AppUtils
import app.download4.StatusFileUtils

class ImagePreviewClickListener(private val activity: ImagePreviewActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                val imageList = activity.imageList

                // Requires a non-empty list and a position below its size; for example, a list of
                // size 3 with position 3 falls through to the error toast.
                if (
                    !imageList.isNullOrEmpty() &&
                    imageList.size > activity.selectedPosition
                ) {
                    // The test is strictly greater than Q, so Android 10 itself takes the else
                    // branch, which matches the >= R test used by the delete branch.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        activity.saveStatusNow(view)
                    } else {
                        // up to Android 10 saving goes through this helper first
                        com.bumptech.glide.c_2.t0(
                            activity,
                            ActionHandler(21, activity, view)
                        )
                    }
                } else {
                    // something went wrong
                    Toast.makeText(activity, activity.getString(R.string.error_found), Toast.LENGTH_LONG)
                        .show()
                }
            }
            2 -> {

                // This runs before any check, so it still applies when the method returns early or
                // the dialog path is taken.
                AppUtils.disableViewTemporarily(view)

                try {

                    val imageList = activity.imageList

                    if (imageList == null) {
                        // A null list ends the whole onClick here, and no message is shown.
                        return
                    } else
                        if (imageList.size > activity.selectedPosition){

                            // On R and later the activity deletes the file by name. Older releases
                            // delete the file directly and pass ImageListCallback code 1, which
                            // updates the list, pager and counter once the flag comes back true.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                                // Android 11 and greater
                                val fileModel = imageList[activity.selectedPosition]
                                println("deleteImageFileAndroid11: ${fileModel.name}")
                                activity.deleteImageFileAndroid11(fileModel.name)
                            } else {
                                // below Android 11
                                val fileModel = imageList[activity.selectedPosition]
                                println("deleteImageFileBelowAndroid11: ${fileModel.name}")
                                ImagePreviewActivity.deleteFileAndMediaStore(
                                    activity,
                                    fileModel.name,
                                    ImageListCallback(activity, 1)
                                )
                            }

                        } else {
                            // show delete Dialog
                          val bindingCompatDialog = ComponentHolder.inflateDialog(activity.layoutInflater)
                            /**
                             * create Dialog
                             * */
                            val builder = AlertDialog.Builder(activity)
                            builder.setView(bindingCompatDialog.primary as View)
                            val dialog = builder.create()
                            if (!dialog.isShowing) {
                                dialog.show()
                            }

                            (bindingCompatDialog.tertiary as View).setOnClickListener(
                                m_2(
                                    activity,
                                    imageList,
                                    dialog,
                                    4
                                )
                            )

                            // closes the dialog
                            (bindingCompatDialog.secondary as View).setOnClickListener(ActionClickListener(dialog, 0))
                        }
                } catch (e: Exception) {
                    Toast.makeText(activity, activity.getString(R.string.error_found), Toast.LENGTH_LONG)
                        .show()
                }
            }
            3 -> {
                    // Sharing only needs the adapter to be present, but its source is cast back to
                    // ImagePreviewActivity, and that cast throws if the source has any other type.
                    val pagerAdapter = activity.pagerAdapter
                    if (pagerAdapter != null) {
                        val pos = activity.selectedPosition
                        val host = pagerAdapter.source as ImagePreviewActivity
                        val items = host.imageList
                        // Nothing happens when the position is out of range, and unlike save and
                        // delete, no toast is shown.
                        if (items != null && items.size > pos) {
                            val file = com.bumptech.glide.d_2.f0(activity, host.imageList?.get(pos)?.uri)!!
                            // FileProvider turns the file into a content URI under the given
                            // authority, so the receiving app can read the file through the share.
                            val fileUri = FileProvider.getUriForFile(
                                activity,
                                "com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.share_file_provider",
                                file
                            )
                            StatusFileUtils.shareStatus(activity, fileUri)
                        }
                    }
            }
            else -> {
                // Action codes other than 0 to 3 only report that the item is already saved.
                Toast.makeText(view.context, activity.getString(R.string.txt_already_saved), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }
}
