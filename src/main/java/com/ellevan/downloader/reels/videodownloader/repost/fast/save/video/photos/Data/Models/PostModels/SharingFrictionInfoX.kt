/*
 * Has the same two fields as SharingFrictionInfo, but is a separate type with an identical shape.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.PostModels

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SharingFrictionInfoX(
    val bloks_app_url: Any,
    val should_have_sharing_friction: Boolean
): Serializable
