/*
 * Fills the fragment's slider with one slide per post item once the post check passes. It then
 * sets the page count and a PageCounterListener tagged 0. If a downloaded post has missing files,
 * it either shows a load error or closes with DISMISS_FIRST and dismisses, depending on
 * showDialog.
 */
package app.callback

import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel
import kotlinx.coroutines.Dispatchers
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import kotlinx.coroutines.withContext

internal suspend fun showPostSliderTask(
    fragment: AdStateManager,
    post: LocalPostModel,
    position: Int,
    showDialog: Boolean
) {

    val allFilesExist =
        withContext(Dispatchers.IO) {  checkPostDownloadedTask(post, fragment)  }
    if (allFilesExist) {

        // Example: an undownloaded post with three items yields three slides from displayUrl with
        // the downloaded flag false, while a downloaded one uses filePath and true.
        val data = post.postsList!!.map {
            SlideModel(
                if (post.isDownloaded == true) "${it.filePath}" else it.displayUrl.toString(),
                ScaleTypes.CENTER_INSIDE,
                it.isVideo,
                post.isDownloaded == true,
                CloseFullScreenCallback(fragment, 0)
            )
        }

        // With a null binding, no slides, count or listener are set.
        fragment.binding?.run {
            slider.setImageList(data)

            fragment.setPageCount(data.size)
            slider.setItemChangeListener(
                  PageCounterListener(fragment, this, data,0 )
            )
        }

    } else {

        // This branch is reached only for a downloaded post whose files are not all present.
        if (showDialog) AdStateManager.showLoadError(fragment)
        else {
            AdStateManager.closeWith(fragment,null, ModelCallback.DISMISS_FIRST)
            fragment.dismissAllowingStateLoss()
        }
    }

}
