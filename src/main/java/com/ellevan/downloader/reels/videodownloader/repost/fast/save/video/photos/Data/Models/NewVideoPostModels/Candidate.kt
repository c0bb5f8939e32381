package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.NewVideoPostModels

import androidx.annotation.Keep

// One image size of ImageVersions2.
@Keep
data class Candidate(
    var width: Int? = 0,
    var height: Int? = 0,
    var url: String? = ""
)
