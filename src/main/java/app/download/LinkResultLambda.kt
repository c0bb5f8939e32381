/*
 * Acts as a (shortCode, downloadlink, linkType) callback. It copies the three values onto the
 * shared post model and then hands everything to DownloadViewModel.processDownload.
 */
package app.download

import android.app.Activity
import app.callbacks2.TaskCallback
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.ParserModels.LinkType

class LinkResultLambda(
    private val activity: Activity?,
    private val callback: TaskCallback?,
    private val post: LocalPostModel,
    private val viewModel: DownloadViewModel,
    private val mergeVideos: Boolean?,
    private val isMulti: () -> Unit
) : (String, String, LinkType) -> Unit {
    override fun invoke(shortCode: String, downloadlink: String, linkType: LinkType) {
        // When activity is null, nothing happens: the post keeps its old values and
        // processDownload is not called.
        activity?.let {
            println("fromInstaUrlORWebviewBtn.shortCodeNew :$shortCode")
            println("fromInstaUrlORWebviewBtn.downloadlinkNew :$downloadlink")
            println("fromInstaUrlORWebviewBtn.linkTypeNew :$linkType")
            // The post is changed in place, so any other holder of this LocalPostModel also sees
            // the new link and type.
            post.linkType = linkType
            post.downloadLink = downloadlink
            post.shortCode = shortCode
            DownloadViewModel.processDownload(activity, callback, post, viewModel, mergeVideos, isMulti)
        }
    }
}
