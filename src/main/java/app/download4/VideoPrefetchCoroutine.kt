/*
 * Looks up each post's video duration and hands each post, with its duration, to ShowAdsCallback
 * through e_2.X along with Dispatchers.Main. It then sorts the activity's live post list with
 * FileModelComparator(5) and passes the view to VideoItem the same way. A
 * ConcurrentModificationException during the first pass ends the whole function; one during
 * sorting or the final hand-off is ignored.
 */
package app.download4

import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.InstaViewInterface
import sorting.FileModelComparator
import utils.SqlPlaceholders
import java.util.ConcurrentModificationException

suspend fun kotlinx.coroutines.CoroutineScope.prefetchVideos(view: InstaViewInterface) {
    try {
        // toList iterates a copy, so later changes to postsList do not affect this pass.
        view.getActivity().localPostModel?.postsList?.toList()?.forEach { post ->
            val url = post.videoUrl.toString()
            // Durations are fetched one post at a time, in the calling coroutine.
            val duration = SqlPlaceholders.getVideoDuration(url)
            e_2.X(this, kotlinx.coroutines.Dispatchers.Main, 0, ShowAdsCallback(post, duration, null), 2)
        }
    } catch (e: ConcurrentModificationException) {
        return
    }
    try {
        val postsList = view.getActivity().localPostModel?.postsList
        // A list of zero or one post is already in order, so it is not sorted.
        if (postsList != null && postsList.size > 1) {
            postsList.sortWith(FileModelComparator(5))
        }

        e_2.X(this, kotlinx.coroutines.Dispatchers.Main, 0, VideoItem(view, null), 2)

    } catch (e: ConcurrentModificationException) {
    }
}
