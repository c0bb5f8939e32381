package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels

import androidx.annotation.Keep

// One media item of a post; also the PostContentModel table, keyed by id.
@Keep
data class PostContentModel(
    var id: String,
    var postId: String,
    var isVideo: Boolean,
    var isAudio: Boolean = false,
    var fbReel: Boolean = false,
    var videoUrl: String? = null,
    var imageUrl: String = "",
    var audioUrl: String? = null,
    var displayUrl: String = "",
    var qualityLabel: String = "",
    var qualitySize: String = "",
    var selected: Boolean = false,
    var mimetype: String = "",
    var storageFileName: String? = null,
    var audioFilePathTemp: String? = null,
    var videoFilePathTemp: String? = null,
    var filePath: String? = null,
    var directoryPath: String? = null,
    var directoryPathTemp: String? = null,
    var downloadId: Int? = null
) : java.io.Serializable {
    // The HLS download's last reported percent (DownloadViewModel.startPostDownload's progressCallback).
    var percentage: Int = 0

    // The parsers name the post id parentId, the image url and the preview (display) url.
    constructor(id: String, parentId: String, isVideo: Boolean, isAudio: Boolean, fbReel: Boolean,
                videoUrl: String?, url: String, audioUrl: String?, previewUrl: String) :
            this(id, parentId, isVideo, isAudio, fbReel, videoUrl, url, audioUrl, previewUrl, "")

    // Pinterest's parser (UrlParseCoroutine) names the same fields as the first parsers did: the
    // media address isExpandedVideo, the image instaImageUrl, the preview videoUrl, the label quality.
    constructor(id: String, postId: String, isVideo: Boolean, isInstaVideo: Boolean, isExpandableFile: Boolean,
                isExpandedVideo: String?, instaImageUrl: String, instaVideoUrl: String?, videoUrl: String,
                quality: String, fileSize: String) :
            this(id, postId, isVideo, isInstaVideo, isExpandableFile, isExpandedVideo, instaImageUrl, instaVideoUrl, videoUrl, quality, fileSize, false)
}
