package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels

import java.io.Serializable

// A downloaded entry read back from the database: a LocalPostModel or a LocalStoryModel.
abstract class SuperLocalModel : Serializable
