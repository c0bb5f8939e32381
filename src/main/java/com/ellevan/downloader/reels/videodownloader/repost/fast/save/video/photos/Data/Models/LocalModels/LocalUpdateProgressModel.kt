package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels

import androidx.annotation.Keep

// The progress of one download group (one post), summed over its UpdateProgressModel rows.
@Keep
data class LocalUpdateProgressModel(
    var itemPlateform: Int,
    var timeStamp: Long,
    var progress: Int,
    var currentMBs: Double,
    var totalMBs: Double,
    var currentBytes: Long,
    var totalBytes: Long,
    var status: String,
    var title: String,
    var itemType: String,
    var itemGroupId: String,
    var shortCode: String,
    var downloadLink: String,
    var displayUrl: String,
    var batchId: String,
    var downloadIds: ArrayList<Long>,
    var statuses: ArrayList<String>,
    var hasAudio: Boolean?,
    var onlyAudio: Boolean?,
    var audioUrl: String?,
    var tempAudioStoragePath: String?,
    var fbDownloadableJson: String,
    var storageFileName: String
)
