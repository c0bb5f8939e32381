package app.browser.tasks

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import utils.SqlPlaceholders

/**
 * Only the first post gets the formatted size; an empty postsList makes first() throw
 * NoSuchElementException.
 */
suspend fun fetchQuality(mediaId: String, activity: LinkedInBrowserActivity) {
    val bytes = SqlPlaceholders.getContentLength(mediaId)
    val asString = SqlPlaceholders.formatSize(bytes.toLong())
    activity.localPost?.postsList?.first()?.qualitySize = asString
    activity.viewModel.value.repository.loadingState.i(true)
}
