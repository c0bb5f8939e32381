package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels

import androidx.annotation.Keep
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.SuperStoryItem

// The stories of one download.
@Keep
data class LocalStoryModel(
    var superStoryItemList: ArrayList<SuperStoryItem> = ArrayList()
) : SuperLocalModel()
