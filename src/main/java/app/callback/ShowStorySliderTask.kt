/*
 * Builds story slides the same way as posts, but chooses the source per item rather than per
 * story. It passes false as the fourth SlideModel argument and tags the callbacks with 1. On
 * missing files it shows an error or closes with DISMISS_SECOND.
 */
package app.callback

import kotlinx.coroutines.Dispatchers
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalStoryModel
import kotlinx.coroutines.withContext

internal suspend fun showStorySliderTask(
    fragment: AdStateManager,
    story: LocalStoryModel,
    position: Int,
    showDialog: Boolean
) {

    val allFilesExist =
        withContext(Dispatchers.IO) {  checkStoryDownloadedTask(story, fragment) }
    // Because the check skips file tests when any item is undownloaded, downloaded items in such a
    // story use filePath unchecked.
    if (allFilesExist) {

        val items = story.superStoryItemList

        val data = items.map {
            // Example: a downloaded item uses filePath, an undownloaded video uses videoUrl, and
            // an undownloaded image uses imageUrl.
            SlideModel(
                if (it.isDownloaded) "${it.filePath}"
                else if (it.isVideo) "${it.videoUrl}" else it.imageUrl,
                ScaleTypes.CENTER_INSIDE,
                it.isVideo,
                false,
                CloseFullScreenCallback(fragment, 1)
            )
        }

        fragment.binding?.run {
            slider.setImageList(data)
            fragment.setPageCount(data.size)
            slider.setItemChangeListener(
                PageCounterListener(fragment, this, data,1)
            )
        }

    } else {

        // Reached only when every item is downloaded but some file is missing.
        if (showDialog) AdStateManager.showLoadError(fragment)
        else {
            AdStateManager.closeWith(fragment,null, ModelCallback.DISMISS_SECOND)
            fragment.dismissAllowingStateLoss()
        }
    }

}
