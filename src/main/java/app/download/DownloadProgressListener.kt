/*
 * Forwards each progress report, given as total bytes so far and a download id, to
 * progressUpdateLambda on a GlobalScope IO coroutine.
 */
package app.download

import android.util.Log
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DownloadProgressListener(
    private val controller: DownloadViewModel,
    private val model: PostContentModel
) : (Long, Int) -> Unit {

    override fun invoke(totalDownloaded: Long, downloadId: Int) {
        Log.d("DailyMotionDebug", "Custom downloader progress: $totalDownloaded for downloadId: $downloadId")
        
        // This is a new local on each call, so every report passes -1 as the previous progress.
        var previousProgress = -1L
        GlobalScope.launch(Dispatchers.IO) {
            progressUpdateLambda(previousProgress, downloadId, controller, totalDownloaded, model)
        }
    }
}
