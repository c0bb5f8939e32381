/*
 * Holds a list of EdgeXX wrappers, each of which exposes one NodeXX.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.ProfileModels

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EdgeSidecarToChildren(
    val edges: List<EdgeXX>
): Serializable
