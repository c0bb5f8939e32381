// HARNESS COPY (not committed)
package app.actions

import app.browser.tasks.PintrestActivityCallback
import app.browser.tasks.PintrestWebViewClient
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity

/**
 * One UI action run on the main thread with its host, picked by kind: 10 a Facebook page starts
 * loading (then its URL), 11 the Instagram page has finished loading (first the page's binding),
 * 12 an Instagram page starts loading (then its URL), 13 a Pinterest page starts loading (then its
 * URL), 14 Pinterest's page has gone quiet (then its WebViewClient): the media address it loaded
 * last is parsed into the pin's items.
 */
class ActionHandler(private val kind: Int, private val first: Any?, private val second: Any?) : (Any) -> Unit {
    override fun invoke(host: Any) {
        when (kind) {
            10 -> {
                val activity = first as FacebookBrowserActivity
                val url = second as String?
                if (url != null) activity.binding?.searchView?.searchEditText?.setText(url)
            }
            13 -> {
                val activity = first as PintrestBrowserActivity
                val url = second as String?
                if (url != null) activity.binding?.simpleSearchView?.searchEditText?.setText(url)
            }
            14 -> {
                val activity = first as PintrestBrowserActivity
                val client = second as PintrestWebViewClient
                if (client.lastResourceUrl.isNotEmpty()) {
                    activity.viewModel.parsePinterestUrl(client.lastResourceUrl, PintrestActivityCallback(activity, 1))
                }
            }
        }
    }
}
