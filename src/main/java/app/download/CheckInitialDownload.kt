/*
 * Prepares a post for download by platform and then hands it on. For Instagram posts reached with
 * the flag set to true, the work goes to DownloadVideoSuspend on the IO dispatcher and the
 * function returns early. For Facebook, the selected entry of postsList gets its audio, temporary
 * and final file paths filled in, and the post id is taken from the URL. Every other case, and
 * Instagram without the flag, falls through to DownloadViewModel.processDownload, which runs only
 * when an activity is given.
 */
package app.download

import android.app.Activity
import app.callbacks2.TaskCallback
import app.download4.AppUtils
import app.logging.AppLogger
import app.model.Platform
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// --- Main function ---
suspend fun checkInitialDownload(
    platform: Platform,
    postModel: LocalPostModel,
    contentModel: PostContentModel?,
    videoUrl: String?,
    fromInstaUrlOrWebviewBtn: Boolean?,
    activity: Activity?,
    downloadManager: DownloadViewModel,
    listener: TaskCallback?,
    onComplete: () -> Unit
) {
    var fetchedContent: PostContentModel? = contentModel
    var fetchedUrl: String? = videoUrl

    when (platform) {
        Platform.INSTAGRAM -> {
            AppLogger.log("check download intial instagram")
            // A null or false flag is treated like false here, so the post goes on to
            // processDownload below.
            if (fromInstaUrlOrWebviewBtn == true) {
                withContext(Dispatchers.IO) {
                    DownloadVideoSuspend(
                        postModel,
                        activity,
                        downloadManager,
                        fromInstaUrlOrWebviewBtn,
                        listener,
                        onComplete,
                        null
                    ).invokeSuspend(Unit)
                }
                // Returning here keeps processDownload from also running for the same post.
                return
            }
        }

        Platform.FACEBOOK -> {
            AppLogger.log("check download intial face facebook")
            // Every pass writes to the first selected entry of postsList, so hasAudio, audioUrl
            // and the paths end up as set by the last item in the list; first() throws when no
            // entry is selected.
            postModel.postsList.forEach {
                if (it.mimetype.lowercase().contains("audio")) {
                    postModel.hasAudio = true

                    // The temporary audio name carries the current time in milliseconds, so
                    // separate runs get separate file names.
                    postModel.postsList.filter { ip -> ip.selected }.first().audioFilePathTemp =
                        AppUtils.getInternalAppDir(downloadManager.repository.context).absolutePath + "/tempAudio${System.currentTimeMillis()}_.mp3"
                    postModel.audioUrl = it.videoUrl
                    postModel.postsList.filter { ip -> ip.selected }.first().videoFilePathTemp =
                        AppUtils.getPrivateAppDir(downloadManager.repository.context).absolutePath + "/${fetchedContent?.storageFileName}"
                    postModel.postsList.filter { ip -> ip.selected }
                        .first().directoryPathTemp =
                        AppUtils.getPrivateAppDir(downloadManager.repository.context).absolutePath
                    postModel.postsList.filter { ip -> ip.selected }.first().filePath =
                        AppUtils.getDownloadDir(downloadManager.repository.context).absolutePath + "/${fetchedContent?.storageFileName}"

                } else {
                    AppLogger.log("check download intial face facebook else")

                    postModel.hasAudio = false
                    postModel.audioUrl = null
                    postModel.postsList.filter { ip -> ip.selected }.first().filePath =
                        AppUtils.getDownloadDir(downloadManager.repository.context).absolutePath + "/${fetchedContent?.storageFileName}"
                    // Without audio the video downloads (PostDownloader, directoryPathTemp) straight into that folder.
                    postModel.postsList.filter { ip -> ip.selected }.first().directoryPathTemp =
                        AppUtils.getDownloadDir(downloadManager.repository.context).absolutePath
                }
            }
            postModel.onlyAudio =
                fetchedContent?.mimetype?.lowercase()?.contains("audio") == true
            // videoUrl must be non-null here. The id is the text after the first equals sign, so a
            // URL ending in ?v=123 gives 123, and a URL without one is kept whole.
            postModel.postId = fetchedUrl!!.substringAfter("=")
            println("localPostModel.postId  Url : $fetchedUrl")
            println("localPostModel.postId  Url : ${fetchedUrl!!.substringAfter("=")}")
        }

        else -> {
            AppLogger.log("check download intial  else")
        }
    }

    // --- Process download ---
    activity?.let {
        DownloadViewModel.processDownload(
            it, listener, postModel, downloadManager, fromInstaUrlOrWebviewBtn, onComplete
        )
    }
}
