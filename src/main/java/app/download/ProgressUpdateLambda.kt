/*
 * Publishes download progress, rate-limited by a timestamp holder that the caller owns and that
 * persists across calls. When an update is due, it writes size figures through the download DAO,
 * builds a megabyte string, and posts a progress record keyed by the content's storage file name.
 */
package app.download

import android.util.Log
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import kotlin.jvm.internal.Ref
import app.download.model.DownloadProgress
import app.util.logDebug

suspend fun updateProgress(lastUpdateTime: Ref.LongRef,downloadId: Int,viewModel: DownloadViewModel, totalBytes: Long,content: PostContentModel?) {
    Log.d("DailyMotionDebug", "Checking download status for progress update...")
    // -1 means no update has happened yet; otherwise updates wait until more than 15000 ms have
    // passed, so a last update at 10000 ms blocks calls until after 25000 ms.
    if (lastUpdateTime.element == -1L || System.currentTimeMillis() - lastUpdateTime.element > 15000) {
        if (downloadId != -1) {
            logDebug("Updating progress for downloadId: ", downloadId, "DailyMotionDebug")
            val dao = viewModel.repository.database.downloadDao()
            com.bumptech.glide.f_2.w(
                dao,
                1048576 * totalBytes,
                104857600L,
                downloadId
            )
            // Integer division before conversion, as in the size display helper
            val sizeString = String.format(
                "%.2f/%.2f MB",
                (totalBytes / 1048576).toDouble(),
                (100L / 1048576).toDouble()
            )
            Log.d(
                "DailyMotionDebug",
                "Updating progress for downloadId: ${content?.getStorageFileName()}, sizeString: $sizeString totalProgress${totalBytes}, downloadId$downloadId"
            )
            // If content or its storage file name is null, the posted value is null rather than a
            // record.
            viewModel.repository.progressLiveData.i(content?.getStorageFileName()?.let {
                DownloadProgress(
                    it,
                    totalBytes,
                    downloadId,
                    it,
                    "resumed",
                    "$totalBytes/100 MB"
                )
            })
            // The timestamp is set only after a successful post, so a rejected id leaves it
            // untouched and the next call retries at once.
            lastUpdateTime.element = System.currentTimeMillis()
            Log.d("DailyMotionDebug", "Progress updated successfully: $totalBytes%")
        } else {
            Log.e("DailyMotionDebug", "Invalid downloadId received in progress update.")
        }
    }
}
