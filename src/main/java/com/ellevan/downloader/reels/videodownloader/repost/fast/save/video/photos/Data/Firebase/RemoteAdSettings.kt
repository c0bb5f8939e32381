package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Firebase

import androidx.annotation.Keep

/**
 * The remote ad settings JSON (key "IGSaverApp_Release_AdSettings_7July2023"), read by Gson.
 */
@Keep
data class RemoteAdSettings(
    val subsScreenOnSplash: RemoteAdDetails?,
    val appOpen: RemoteAdDetails?
)
