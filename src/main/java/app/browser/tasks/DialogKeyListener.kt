package app.browser.tasks

import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Pinterest's items have arrived: with items the card shows the download button and takes taps
 * (the tap opens the quality sheet); with none it stays in its loading state, disabled.
 */
class DialogKeyListener(
    private val activity: PintrestBrowserActivity,
    private val items: ArrayList<PostContentModel>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val included = activity.binding?.includedBrowser ?: return
        val found = items.isNotEmpty()
        included.cardView.visibility = View.VISIBLE
        included.loadingAnimation.visibility = if (found) View.GONE else View.VISIBLE
        included.doneAnim.visibility = if (found) View.VISIBLE else View.GONE
        if (found) included.doneAnim.playAnimation()
        included.cardView.isEnabled = found
        activity.viewModel.repository.loadingState.value = false
    }
}
