/*
 * Wraps a single mutable User; unlike the other models here, it is not Serializable.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.ProfileModels

import androidx.annotation.Keep
import downloadinstagramvideos.mvvmappdemo.InstaPackage.ProfileModels.User

@Keep
data class Data(
    var user: User
)
