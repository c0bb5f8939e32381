package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.NewVideoPostModels

import androidx.annotation.Keep

// The image sizes of a media item, largest first.
@Keep
data class ImageVersions2(
    var candidates: List<Candidate>? = null
)
