package home

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel

/**
 * A tap on a recent download: shows the Downloads tab, where the item is listed.
 */
class RecentDownloadClickListener(private val fragment: AdFragment) : (MainDownloadedItemDbModel) -> Unit {
    override fun invoke(item: MainDownloadedItemDbModel) {
        extensions.FragmentExt.runSafely(fragment, app.ui.HomeCallbacks(fragment, 5))
    }
}
