package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Firebase

import androidx.annotation.Keep

// The remote-config JSON of ad placements, parsed by Gson; keys are the field names.
@Keep
data class RemoteAdSettings(
    var appOpen: RemoteAdDetails? = null,
    var subsScreenOnSplash: RemoteAdDetails? = null
)
