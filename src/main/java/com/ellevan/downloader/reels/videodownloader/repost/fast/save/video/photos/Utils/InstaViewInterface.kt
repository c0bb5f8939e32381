package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.download.DownloadViewModel
import app.download3.VideoQualityBottomSheet
import app.media.MediaSizeUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty

/**
 * The page's side of the Instagram browser: the download button that the injected script adds to
 * each photo and video calls onData with the media URL and whether it is a video. The media
 * becomes the activity's post (platform 0), labelled "video" or "image" with its size, and the
 * quality sheet opens for it.
 */
class InstaViewInterface(
    private val activity: InstagramBrowserActivty,
    private val webView: WebView,
    private val viewModel: DownloadViewModel
) {
    /** Called from page JavaScript on a WebView thread, where the size is fetched; the rest moves to the main thread. */
    @JavascriptInterface
    fun onData(url: String?, isVideo: Boolean) {
        if (url.isNullOrEmpty()) return
        val size = MediaSizeUtils.formatSize(MediaSizeUtils.fetchSize(url))
        activity.runOnUiThread {
            val name = url.substringBefore("?").substringAfterLast("/").substringBeforeLast(".")
            val media = PostContentModel(name, name, isVideo, videoUrl = if (isVideo) url else null, imageUrl = url, displayUrl = url,
                qualityLabel = if (isVideo) "video" else "image", qualitySize = size)
            activity.post = LocalPostModel().apply {
                postId = name
                shortCode = name
                platform = 0
                originalLink = webView.url ?: url
                downloadLink = url
                postsList = arrayListOf(media)
            }
            if (!activity.isFinishing && !activity.supportFragmentManager.isStateSaved) {
                VideoQualityBottomSheet(activity).show(activity.supportFragmentManager, "VideoQualityBottomSheet")
            }
        }
    }
}
