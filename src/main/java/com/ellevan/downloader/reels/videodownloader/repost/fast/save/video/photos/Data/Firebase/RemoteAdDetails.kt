package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Firebase

import androidx.annotation.Keep

// One placement of RemoteAdSettings: whether it is shown.
@Keep
data class RemoteAdDetails(
    var show: Boolean = false
)
