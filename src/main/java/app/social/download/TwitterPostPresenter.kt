package app.social.download

import android.view.View
import app.browser.tasks.TwitterBrowserObserver
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.TwitterViewInterface
import kotlinx.coroutines.CoroutineScope

/**
 * The downloader page's results are sized: they become the X post's qualities and the card turns to
 * its found state (a tap opens the quality sheet); with none, the screen says no video was found.
 */
class TwitterPostPresenter(
    private val webInterface: TwitterViewInterface,
    private val postsList: ArrayList<PostContentModel>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = webInterface.twitterBrowserActivity
        if (postsList.isEmpty()) {
            TwitterBrowserObserver(activity, 0).onChanged(false)
            return
        }
        activity.localPost?.postsList = ArrayList(postsList)
        activity.binding?.includedBrowser?.loadingAnimation?.visibility = View.GONE
        TwitterBrowserObserver(activity, 1).onChanged(true)
    }
}
