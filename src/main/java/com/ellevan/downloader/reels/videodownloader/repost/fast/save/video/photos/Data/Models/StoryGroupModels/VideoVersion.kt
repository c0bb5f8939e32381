package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.StoryGroupModels

import androidx.annotation.Keep

// One video rendition of a story.
@Keep
data class VideoVersion(
    var type: Int = 0,
    var width: Int = 0,
    var height: Int = 0,
    var url: String = ""
)
