package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities

import androidx.annotation.Keep

// Table InstagramUser: a stored Instagram login (column sessionId holds sessinId).
@Keep
data class InstagramUser(
    var id: Int = 0,
    var userName: String? = null,
    var userId: String? = null,
    var sessinId: String? = null
)
