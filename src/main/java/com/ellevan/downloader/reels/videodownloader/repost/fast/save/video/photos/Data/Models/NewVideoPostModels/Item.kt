package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.NewVideoPostModels

import androidx.annotation.Keep

// One post of NewPostModel: a single image/video (media_type 1/2) or a carousel of children.
@Keep
data class Item(
    var id: String? = "",
    var code: String? = "",
    var media_type: Int? = 0,
    var caption: Caption? = null,
    var carousel_media_count: Int = 0,
    var carousel_media: List<CarouselMediaItem>? = null,
    var image_versions2: ImageVersions2? = ImageVersions2(),
    var video_versions: List<VideoVersion>? = null
)
