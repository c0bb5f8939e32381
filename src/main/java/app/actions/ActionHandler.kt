package app.actions

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import databinding.FragmentInstagramBinding

/**
 * One UI action run on the main thread with its host, picked by kind: 11 the Instagram page has
 * finished loading (first the page's binding), 12 an Instagram page starts loading (then its URL).
 */
class ActionHandler(private val kind: Int, private val first: Any?, private val second: Any?) : (Any) -> Unit {
    override fun invoke(host: Any) {
        when (kind) {
            11 -> {
                val binding = first as FragmentInstagramBinding? ?: (second as InstagramBrowserActivty).binding
                binding?.swipeRefreshing?.isRefreshing = false
            }
            12 -> {
                val activity = first as InstagramBrowserActivty
                val url = second as String?
                if (url != null) activity.binding?.searchView?.searchEditText?.setText(url)
            }
        }
    }
}
