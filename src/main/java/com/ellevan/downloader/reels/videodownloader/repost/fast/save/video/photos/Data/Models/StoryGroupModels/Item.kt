package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.StoryGroupModels

import androidx.annotation.Keep

// One story of Instagram's reels-media JSON (parsed by Gson).
@Keep
data class Item(
    var id: String = "",
    var pk: Long = 0,
    var code: String = "",
    var taken_at: Long = 0,
    var media_type: Long = 0,
    var user: User = User(),
    var image_versions2: ImageVersions2 = ImageVersions2(),
    var video_versions: List<VideoVersion>? = null,
    var organic_tracking_token: String = "",
    var original_height: Int = 0,
    var original_width: Int = 0,
    var photo_of_you: Boolean = false,
    var has_audio: Boolean = false,
    var client_cache_key: String = ""
)
