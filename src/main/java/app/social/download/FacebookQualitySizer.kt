/*
 * Fills in each post item's qualitySize from a download-size lookup on FBWebViewInterface and
 * re-sorts the list with PostComparator(9). It then passes FacebookPostPresenter with
 * Dispatchers.Main to e_2.X in the same coroutine scope. It works on the post that
 * FacebookPostLoader stored on the activity.
 */
package app.social.download

import app.sorting.PostComparator

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.FBWebViewInterface
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity

import java.util.ConcurrentModificationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class FacebookQualitySizer(
    private val activity: FacebookBrowserActivity,
    private val interfaceRef: FBWebViewInterface,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            // fill in the download size of every post item
            val postsList = activity.post?.postsList
            if (postsList != null) {
                for (item in postsList) {
                    val size = interfaceRef.getDownloadSize(item.videoUrl.toString())
                    // Items whose size lookup returns null keep whatever qualitySize they already
                    // had.
                    if (size != null) {
                        item.qualitySize = interfaceRef.formatSize(size)
                    }
                }
            }
        } catch (unused: ConcurrentModificationException) {
            // If the list is changed while being walked, the method returns here without sorting
            // or presenting anything.
            return
        }
        // A ConcurrentModificationException during the sort is caught too, and in that case
        // FacebookPostPresenter is not started.
        try {
            val post = activity.post
            if (post != null) {
                val arrayList = post.postsList
                if (arrayList != null && arrayList.size > 1) {
                    arrayList.sortWith(PostComparator(9))
                }
            }

            com.bumptech.glide.e_2.X(coroutineScope, Dispatchers.Main, 0, FacebookPostPresenter(
                    activity,
                    interfaceRef
            ), 2)
        } catch (unused: ConcurrentModificationException) {
        }
    }
}
