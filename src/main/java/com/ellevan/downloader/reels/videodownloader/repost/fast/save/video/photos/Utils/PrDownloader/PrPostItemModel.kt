package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.UpdateProgressModel

/**
 * One media item of a post queued for download: videoUrl carries the storage file name,
 * audioUrl the app's internal folder and audioFileName the media url, as the queueing code fills them.
 */
class PrPostItemModel(
    var platform: Int,
    var hasAudio: Boolean,
    var type: String?,
    var startDelay: Long,
    var batchId: String,
    var videoUrl: String,
    var directoryPath: String,
    var audioUrl: String,
    var audioFileName: String,
    var postContentModel: PostContentModel,
    var localPostModel: LocalPostModel,
    var updateProgressModel: UpdateProgressModel
) : PrSuperItemModel()
