/*
 * Submits the activity's current items to its adapter, when one is attached.
 */
package app.downloads.ui

import android.util.Log
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity

/**
 * Coroutine body that refreshes the downloaded videos list.
 */
class RefreshListCoroutine(
    private val activity: DownloadedVideosActivity
) {
    fun run() {
        // A new ArrayList copy is submitted, so later changes to activity.items do not alter the
        // list the adapter holds.
        val sharedItems = ArrayList<MainDownloadedItemDbModel>()
        sharedItems.addAll(activity.items)
        Log.d("DownloadIssue", "updateRv $sharedItems")
        if (activity.adapter != null) {
            activity.adapter!!.submitList(sharedItems)
        }
    }
}
