/*
 * Builds a downloadable post from a captured page's HTML. The first HTML source is parsed with
 * Jsoup, and class-marked elements are read to get the post count and the caption. On the first
 * call a LocalPostModel is created on `download`. Later calls reuse it and refresh its caption.
 * Image and video entries are added under its postId on every call. Finally FetchPostTask is
 * launched on the main dispatcher, told whether a next button was found.
 */
package app.download4

import android.util.Log

import androidx.lifecycle.viewModelScope

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.WebViewInterfaceToDownload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jsoup.Jsoup

class ParsePostHtml(val download: WebViewInterfaceToDownload, private val htmlSources: Array<String>) {
    suspend fun parse() {
        Log.d(download.TAG, "onGetWholePostCalled: 2")
        try {
            // Only the first source is parsed; an empty array leaves all state unchanged and
            // launches nothing.
            if (htmlSources.isNotEmpty()) {
                val doc = Jsoup.parse(htmlSources.first())

                val profile = doc.getElementsByClass(WebViewInterfaceToDownload.CLASS_IMG_PROFILE).size
                val nextBtn = doc.getElementsByClass(WebViewInterfaceToDownload.CLASS_BUTTON_NEXT).size > 0
                val imageSrcSize = doc.getElementsByClass(WebViewInterfaceToDownload.CLASS_IMAGE).size
                val videoSrcSize = doc.getElementsByClass(WebViewInterfaceToDownload.CLASS_VIDEO).size
                val userName = doc.getElementsByClass(WebViewInterfaceToDownload.CLASS_USER_NAME).size
                val caption = doc.getElementsByClass(WebViewInterfaceToDownload.CLASS_CAPTION).size > 0
                val circleDiv = doc.getElementsByClass(WebViewInterfaceToDownload.CLASS_DIV_Noofposts)

                // If no count container is found, noOfPosts keeps its earlier value.
                if (circleDiv.isNotEmpty()) {
                    download.noOfPosts = circleDiv.first()!!.getElementsByClass(WebViewInterfaceToDownload.CLASS_CIRCLES_SPOT_DIV).size
                }

                // Joins the text of every caption element with no separator, so elements "ab" and
                // "cd" give "abcd".
                var captionString = doc.getElementsByClass(WebViewInterfaceToDownload.CLASS_CAPTION)?.fold("") { acc, element ->
                    if (element != null) acc + element.text() else acc
                }.orEmpty()

                if (download.localPostModel == null) {
                    download.localPostModel = LocalPostModel(
                        0, System.currentTimeMillis().toString(), if (caption) captionString else "",
                        download.shortCode ?: (System.currentTimeMillis() + 1).toString(), "", "", false, false, "", null,
                        download.postsList, false, false, false
                    )
                    download.addImageInPostsList(doc, download.localPostModel!!.postId.toString())
                    download.addVideoInPostsList(doc, download.localPostModel!!.postId.toString())
                } else {
                    // Reusing the existing model makes media from later calls pile up under the
                    // same postId.
                    download.localPostModel!!.captionString = captionString /*Update caption everytime with new caption*/
                    download.addImageInPostsList(doc,download.localPostModel!!.postId.toString())
                    download.addVideoInPostsList(doc, download.localPostModel!!.postId.toString())
                }

                Log.i(download.TAG, "Total Posts: ${download.noOfPosts}" + ",  Extracted posts: ${download.postsList.size}")

                val user = download.viewModel.userRepository.getCurrentUser()
                // An id of 0L is treated as no signed-in user, so both userId and the session
                // value become null; a null user throws and ends in the catch below.
                val userId = if (user!!.id == 0L) null else user.userId
                val sesionId = if (user.id == 0L) null else user.sessinId

                (download.viewModel.viewModelScope).launch(Dispatchers.Main) {
                    FetchPostTask(nextBtn, download, userId, sesionId).invoke()
                }
            }
        } catch (e: Exception) {
            // Parsing failures are ignored
        }
    }


}
