/*
 * Holds an integer height and width, both read-only, and can be serialized.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.ProfileModels

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DimensionsX(
    val height: Int,
    val width: Int
): Serializable
