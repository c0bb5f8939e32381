/*
 * Holds an untyped edges list, so its elements carry no declared type.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.ProfileModels

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EdgeMediaToTaggedUserX(
    val edges: List<Any>
): Serializable
