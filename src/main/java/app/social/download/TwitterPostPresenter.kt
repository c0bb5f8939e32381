package app.social.download

import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.TwitterViewInterface
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

/**
 * The downloader page's results are sized: they become the X post's qualities and the card shows
 * its download button (a tap opens the quality sheet); with none, the screen says no video was found.
 */
class TwitterPostPresenter(
    private val webInterface: TwitterViewInterface,
    private val postsList: ArrayList<PostContentModel>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = webInterface.twitterBrowserActivity
        val included = activity.binding?.includedBrowser ?: return
        if (postsList.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.video_not_found), Toast.LENGTH_SHORT).show()
            included.cardView.visibility = View.GONE
            return
        }
        activity.localPost?.postsList = ArrayList(postsList)
        included.cardView.visibility = View.VISIBLE
        included.cardView.isEnabled = true
        included.loadingAnimation.visibility = View.GONE
        included.doneAnim.visibility = View.VISIBLE
        included.doneAnim.playAnimation()
    }
}
