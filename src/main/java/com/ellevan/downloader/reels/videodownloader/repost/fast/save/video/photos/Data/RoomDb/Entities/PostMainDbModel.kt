package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities

import androidx.annotation.Keep

// Table PostMainDbModel, keyed by postId.
@Keep
data class PostMainDbModel(
    var postId: String,
    var caption: String,
    var shortCode: String,
    var ownerId: String,
    var fbReel: Boolean = false,
    var onlyAudio: Boolean = false
)
