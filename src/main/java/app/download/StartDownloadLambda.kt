/*
 * Starts an M3U8 download for one post's content when it has a file path, and passes a completion
 * callback that gets the view model, post and path.
 */
package app.download

import android.util.Log
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel

suspend fun startDownload(content: PostContentModel?,viewModel: DownloadViewModel,downloadId: Int,tag: String,localPost: LocalPostModel) {
    val filePath = content?.filePath
    // The path is copied into a local so the null check also smart-casts it for the call below.
    if (content != null && filePath != null) {
        Log.d("DailyMotionDebug", "Starting download for video: ${content.videoUrl}   ${content.downloadId}")

        // The downloadId parameter is passed here, while content.downloadId is only logged.
        app.download4.downloadM3u8Video(
            viewModel.repository.context,
            downloadId,
            content.videoUrl.toString(),
            tag,
            filePath,
            DownloadCompleteCallback(viewModel,localPost,filePath)
        )
    } else {
        Log.e("DailyMotionDebug", "File path is null. Cannot start download.")
    }
}
