package app.downloads.ui

import android.view.View
import availability.AdAvailability
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity

/**
 * The picker's row menu (DownloadedVideosActivity): type 2 plays the selected item, any other
 * type locks the selection as the lock button does. The menu closes first.
 */
class LockedVideoClickListener(private val activity: DownloadedVideosActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.popupWindow?.dismiss()
        when (type) {
            2 -> activity.adapter?.getSelectedItems()?.firstOrNull()?.let {
                AdAvailability.openMediaItem(activity, it, false)
            }
            else -> ActionClickListener(activity, 1).onClick(v)
        }
    }
}
