/*
 * Fetches a media size by id and formats it. It stores the text on the activity's first local
 * post, then posts true to the repository's loading state.
 */
package app.browser.tasks

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import app.media.MediaSizeUtils

suspend fun fetchQuality(mediaId: String, activity: LinkedInBrowserActivity) {
    val bytes = MediaSizeUtils.fetchSize(mediaId)
    val asString = MediaSizeUtils.formatSize(bytes.toLong())
    activity.localPost?.postsList?.first()?.qualitySize = asString
    activity.viewModel.value.repository.loadingState.postValue(true)
}
