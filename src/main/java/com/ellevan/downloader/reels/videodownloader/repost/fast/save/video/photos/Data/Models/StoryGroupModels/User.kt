package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.StoryGroupModels

import androidx.annotation.Keep

// The owner of a story.
@Keep
data class User(
    var pk: Long = 0,
    var username: String = ""
)
