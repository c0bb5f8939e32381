/*
 * Receives results for ImagePreviewActivity as an untyped callback, and the action code chosen at
 * construction decides how the argument is read. Action 0 takes a list of downloaded-item records,
 * rebuilds the activity's image list from them, and restores the selection to the entry whose URI
 * equals currentUri before refreshing the UI. Any other code takes a Boolean completion flag from
 * a delete. When that flag is true, it removes the selected entry, updates the counter and pager,
 * closes the screen once the list is empty, and purges every URI in deleteUris from the database.
 */
package app.callback

import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.dialogFragments.ImagePreviewActivity
import java.io.File

class ImageListCallback(private val activity: ImagePreviewActivity, private val action: Int): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (action) {
            0 -> {
                val localFiles = it as List<MainDownloadedItemDbModel>
                // The list is cleared first so that each delivery replaces the previous contents
                // instead of appending to them.
                this.activity.imageList?.clear()
                for (file in localFiles) {
                    this.activity.imageList?.add(
                        FileModel(
                            File(file.displayImagePath.toString()),
                            Uri.parse(file.displayImagePath),
                            FileModel.Images
                        )
                    )
                }
                // When no entry matches currentUri, selectedPosition keeps the value it had
                // before.
                activity.imageList?.firstOrNull {it.uri.toString() == activity.currentUri}?.let {
                    activity.selectedPosition = activity.imageList?.indexOf(it)!!
                }
                this.activity.refreshUi()
            }
            else -> {
                val isComplete = it as Boolean
                if (isComplete) {
                    // This relies on selectedPosition still pointing at the entry that was just
                    // deleted.
                    val currentItem = activity.selectedPosition
                    // remove the deleted item from the local list
                    activity.imageList?.removeAt(currentItem)
                    val list = activity.imageList?.filter { it.type == FileModel.Images }
                    // Only image entries are counted; for example, three images and one other
                    // entry left gives a counter of 3.
                    activity.updateCounter(list!!.toCollection(ArrayList()).size)

                    activity.pagerAdapter?.notifyDataSetChanged()
                    // go to previous screen because there is nothing to show
                    if (activity.imageList?.size == 0) {
                        // finish() does not return from this method, so the toast and the database
                        // cleanup below still run after the screen is closed.
                        activity.finish()
                    }

                    // notify status delete
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.txt_status_deleted),
                        Toast.LENGTH_SHORT
                    ).show()
                    // need to remove it from downloads as well
                    val deletedUriList = activity.deleteUris
                    for (uri in deletedUriList) {
                        Log.d(activity.statusSaverTag, "CheckUriToDelete: $uri")
                        activity.databaseViewModel.deleteByUri(ImagePreviewActivity.toMediaFileUri(uri).toString())
                    }
                    // The list is emptied after purging so that a later callback does not delete
                    // the same URIs again.
                    deletedUriList.clear()
                }
            }
        }
    }
}
