package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.UpdateProgressModel

/**
 * One media item of a post queued for download: name is the storage file name, audioPathTemp
 * the app's internal folder and audioFileName the media url, as the queueing code fills them.
 */
class PrPostItemModel(
    var platform: Int,
    var hasAudio: Boolean,
    var type: String?,
    var startDelay: Long,
    var batchId: String,
    var name: String,
    var directoryPath: String,
    var audioPathTemp: String,
    var audioFileName: String,
    var post: PostContentModel,
    var localPostModel: LocalPostModel,
    var updateProgressModel: UpdateProgressModel
) : PrSuperItemModel()
