/*
 * Holds one carousel media item as a mutable data holder, with every field nullable and defaulted,
 * so the no-argument constructor gives empty strings, zeros, an empty ImageVersions2 and null
 * video_versions.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.NewVideoPostModels

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its snake_case field names.
 */
@Keep
data class CarouselMediaItem(
    var id: String? = "",
    var media_type: Int? = 0,
    var image_versions2: ImageVersions2? = ImageVersions2(),
    var video_versions: List<VideoVersion>? = null,
    var video_duration: Double? = 0.0,
    var video_codec: String? = "",
    var number_of_qualities: Int? = 0,
    var original_width: Int? = 0,
    var original_height: Int? = 0,
    var pk: Long? = 0L,
    var carousel_parent_id: String? = "",
    var can_see_insights_as_brand: Boolean? = false,
    var commerciality_status: String? = ""
)
