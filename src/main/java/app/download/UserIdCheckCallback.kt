/*
 * Turns the parsed username and link type into a yes-or-no answer for callback: false for public
 * photo or video links, otherwise true only when the latest stored Instagram user has no userId.
 */
package app.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.ParserModels.LinkType

class UserIdCheckCallback(
    private val callback: (Boolean) -> Unit,
    private val downloadManager: DownloadViewModel
) : (String, String, LinkType) -> Unit {
    override operator fun invoke(username: String, onlyUsername: String, linkType: LinkType) {
        if (linkType == LinkType.PUBLIC_PHOTO_VIDEO) {
            callback(false)
        } else {
            // Check if user is logged in
            callback(downloadManager.repository.getLatestInstagramUser().userId == null)
        }
    }
}
