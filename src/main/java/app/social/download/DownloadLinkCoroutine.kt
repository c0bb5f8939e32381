package app.social.download

import app.media.MediaSizeUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.TwitterViewInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * A result whose button has no file link ("#"): the page's hdInfoLink is the video; it joins the
 * post's qualities with its size and width, then the presenter runs on Main.
 */
class DownloadLinkCoroutine(
    private val hdInfoLink: String,
    private val resolution: String,
    private val href: String,
    private val postsList: ArrayList<PostContentModel>,
    private val webInterface: TwitterViewInterface
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (hdInfoLink.startsWith("http")) {
            val size = MediaSizeUtils.fetchSize(hdInfoLink)
            val name = hdInfoLink.substringBefore("?").substringAfterLast("/")
            postsList.add(
                PostContentModel(name, name, true, false, false, hdInfoLink, "", "", "", "${resolution}p",
                    MediaSizeUtils.formatSize(size))
            )
        }
        com.bumptech.glide.e_2.X(coroutineScope, Dispatchers.Main, 0, TwitterPostPresenter(webInterface, postsList), 2)
    }
}
