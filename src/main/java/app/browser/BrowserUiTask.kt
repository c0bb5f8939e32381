package app.browser

import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity
import kotlinx.coroutines.CoroutineScope

/** Facebook's links are found: the card shows its loading animation while their sizes are read. */
class BrowserUiTask(private val activity: FacebookBrowserActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val included = activity.binding?.includedBrowser ?: return
        included.cardView.visibility = View.VISIBLE
        included.loadingAnimation.visibility = View.VISIBLE
        included.loadingAnimation.playAnimation()
    }
}
