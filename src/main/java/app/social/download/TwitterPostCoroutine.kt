/*
 * Measures the media at uri and asks TwitterViewInterface for a resolution for originalLink. When
 * one is returned, it appends a PostContentModel with the formatted size and a resolution label to
 * postsList. It then passes TwitterPostPresenter with that list and Dispatchers.Main to e_2.X in
 * the same scope.
 */
package app.social.download

import app.media.MediaSizeUtils

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.TwitterViewInterface

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class TwitterPostCoroutine(
    private val uri: String?,
    private val webInterface: TwitterViewInterface,
    private val originalLink: String,
    private val postsList: ArrayList<PostContentModel>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // uri must be non-null; a null uri throws here before anything is added or presented.
        val size = MediaSizeUtils.fetchSize(uri!!)
        val pair = webInterface.extractResolution(originalLink)
        if (pair != null) {
            val resolution = pair.first
            // The name used for the first two model fields is the part of uri after "ssstwitter/",
            // or the whole uri when that marker is absent.
            val downloadLink = uri?.let { it.substringAfter("ssstwitter/") }
            val userName = downloadLink.toString()
            // The label is the first pair value plus "p", so a resolution of 720 gives "720p".
            postsList.add(
                PostContentModel(
                    userName,
                    userName,
                    true,
                    false,
                    false,
                    uri,
                    "",
                    "",
                    "",
                    "${resolution}p",
                    MediaSizeUtils.formatSize(size)
                )
            )
        }
        com.bumptech.glide.e_2.X(
            coroutineScope,
            Dispatchers.Main,
            0,
            TwitterPostPresenter(webInterface, postsList),
            2
        )
    }
}
