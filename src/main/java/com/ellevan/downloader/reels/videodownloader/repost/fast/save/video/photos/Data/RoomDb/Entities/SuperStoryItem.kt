package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities

import androidx.annotation.Keep

// Table SuperStoryItem: one downloaded story, keyed by id.
@Keep
data class SuperStoryItem(
    var originalLink: String,
    var ownerId: String,
    var storyId: String?,
    var storyThumbnailUrl: String?,
    var storyTitle: String?,
    var isVideo: Boolean,
    var videoUrl: String?,
    var organic_tracking_token: String,
    var original_height: Int,
    var original_width: Int,
    var photo_of_you: Boolean,
    var has_audio: Boolean,
    var id: String,
    var imageUrl: String,
    var client_cache_key: String,
    var code: String,
    var taken_at: Long,
    var isDownloaded: Boolean = false,
    var filePath: String? = null
) : java.io.Serializable
