package updates

import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import databinding.FragmentHomeBinding
import home.AdFragment

/**
 * Kind 28: the recent downloads strip gets the newest items; it is hidden while there are none.
 */
class RecentDownloadsUpdater(private val kind: Int, private val fragment: AdFragment, private val binding: FragmentHomeBinding) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val items = (value as List<*>?).orEmpty().filterIsInstance<MainDownloadedItemDbModel>()
        fragment.downloaderAdapter?.submitList(items)
        binding.rvRecentDownloads.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }
}
