/*
 * Holds a dash eligibility flag, a count of qualities and a manifest string for a video.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.ProfileModels

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DashInfoX(
    val is_dash_eligible: Boolean,
    val number_of_qualities: Int,
    val video_dash_manifest: String
): Serializable
