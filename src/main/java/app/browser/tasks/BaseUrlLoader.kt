/*
 * Asks the activity's view model to load the baseUrl_Insta string resource into the binding's
 * cache web view, passing the source URL and page title.
 */
package app.browser.tasks

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import im.delight.android.webview.AdvancedWebView

class BaseUrlLoader(private val activity: InstagramBrowserActivty, private val sourceUrl: String?, private val pageTitle: String?) {
    fun load() {
        val instaViewModel = activity.getViewModel()

        // Both sourceUrl and pageTitle must be non-null and binding.cache must be an
        // AdvancedWebView, or the !! or cast throws here.
        instaViewModel.loadUrlWithHeaders(
            false,
            activity.resources.getString(R.string.baseUrl_Insta),
            activity.binding?.cache as AdvancedWebView,
            sourceUrl!!,
            pageTitle!!
        )
    }
}
