package app.ads

import android.app.Activity
import availability.AdAvailability
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel

/**
 * Plays a vault item from its menu. The interstitial meant to come first has no ad to show here
 * (showExtraLoader would keep a loader up while one loads), so the item opens at once, in the
 * vault's player.
 */
fun showInterstitial(activity: Activity, item: MainDownloadedItemDbModel, showExtraLoader: Boolean) {
    AdAvailability.openMediaItem(activity, item, true)
}
