/*
 * Runs as a coroutine body. It stops the loading animation and hides the card. It then opens
 * VideoQualityBottomSheet only if the activity is not finishing and the post has items.
 */
package app.social.download

import android.view.View
import app.download3.VideoQualityBottomSheet
import app.model.Platform
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.FBWebViewInterface
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity
import kotlinx.coroutines.CoroutineScope

/** The Facebook post's qualities are sized: the loading card hides and the quality sheet opens on it. */
class FacebookPostPresenter(
    private val activity: FacebookBrowserActivity,
    private val webInterface: FBWebViewInterface
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding?.includedBrowser?.let {
            it.loadingAnimation.cancelAnimation()
            it.cardView.visibility = View.GONE
        }
        // The card is hidden before this check, so an early return still clears the loading state.
        if (activity.isFinishing || activity.post?.postsList.isNullOrEmpty()) return
        // Set before the sheet is shown, so the value is in place when the sheet opens.
        activity.viewModel.repository.adType = Platform.FACEBOOK
        VideoQualityBottomSheet(activity).show(activity.supportFragmentManager, "")
    }
}
