package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Firebase

import androidx.annotation.Keep

/**
 * One entry of RemoteAdSettings: whether that screen or ad is shown.
 */
@Keep
data class RemoteAdDetails(
    val show: Boolean
)
