/*
 * Holds a sharing-friction flag and a URL value typed Any, so a value of any type fits there.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.PostModels

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SharingFrictionInfo(
    val bloks_app_url: Any,
    val should_have_sharing_friction: Boolean
): Serializable
