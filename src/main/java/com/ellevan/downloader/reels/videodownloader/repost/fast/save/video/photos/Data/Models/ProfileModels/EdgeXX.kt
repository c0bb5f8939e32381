/*
 * Wraps one NodeXX under the node field; EdgeSidecarToChildren keeps a list of these.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.ProfileModels

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EdgeXX(
    val node: NodeXX
): Serializable
