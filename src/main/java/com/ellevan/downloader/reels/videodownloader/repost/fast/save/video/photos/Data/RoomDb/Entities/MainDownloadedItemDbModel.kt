package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities

import androidx.annotation.Keep

// Table MainDownloadedItemDbModel: one row per finished download; id is assigned by SQLite.
@Keep
data class MainDownloadedItemDbModel(
    var itemPlateform: Int,
    var timeStamp: Long,
    var itemType: Int,
    var itemId: String,
    var ownerId: String,
    var shortCode: String,
    var title: String?,
    var caption: String?,
    var displayImagePath: String?,
    var profileImageUrl: String?,
    var isVideo: Boolean?,
    var onlyAudio: Boolean?,
    var fbReel: Boolean?,
    var isMultiple: Boolean?,
    var storageFileName: String,
    var storageSize: String,
    var isLocked: Boolean = false,
    var id: Long = 0
) : java.io.Serializable
