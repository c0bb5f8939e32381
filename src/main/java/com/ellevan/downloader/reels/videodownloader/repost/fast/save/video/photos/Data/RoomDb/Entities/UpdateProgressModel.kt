package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities

import androidx.annotation.Keep

// Table UpdateProgressModel: the progress of one running download, keyed by downloadId.
@Keep
data class UpdateProgressModel(
    var itemPlateform: Int,
    var timeStamp: Long,
    var totalBytes: Long,
    var currentBytes: Long,
    var downloadId: Long,
    var name: String,
    var status: String,
    var isFromUrl: Boolean,
    var displayUrl: String?,
    var title: String,
    var batchId: String,
    var shortCode: String,
    var itemType: String?,
    var itemGroupId: String?,
    var downloadLink: String?,
    var hasAudio: Boolean?,
    var onlyAudio: Boolean?,
    var audioUrl: String?,
    var tempAudioStoragePath: String?,
    var fbDownloadableJson: String?,
    var storageFileName: String
)
