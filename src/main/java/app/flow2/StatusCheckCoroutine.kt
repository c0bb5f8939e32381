package app.flow2

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import app.dao.DownloadDao

/**
 * Runs the download query for entries in the resumed, pending or internet-error states.
 */
suspend fun checkStatus(activity: MainActivity) {
    try {
        val dao: DownloadDao = activity.getViewModel().repository.database.downloadDao
        // These status strings must match the stored values exactly, or no entries are selected.
        val list = listOf("resumed", "status pending", "status internet error")
        dao.getItemsByStatus(list)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
