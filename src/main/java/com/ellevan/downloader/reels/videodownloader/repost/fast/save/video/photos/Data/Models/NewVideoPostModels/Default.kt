/*
 * Holds a video's length, thumbnail sprite layout and file size; every field is nullable and
 * defaults to zero or an empty list.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.NewVideoPostModels

import androidx.annotation.Keep

@Keep
data class Default(
    var video_length: Double? = 0.0,
    var thumbnail_width: Int? =0,
    var thumbnail_height: Int? =0,
    var thumbnail_duration: Double? = 0.0,
    var sprite_urls: List<String?>? = emptyList(),
    var thumbnails_per_row: Int? =0,
    var total_thumbnail_num_per_sprite: Int? =0,
    var max_thumbnails_per_sprite: Int? =0,
    var sprite_width: Int? =0,
    var sprite_height: Int? =0,
    var rendered_width: Int? =0,
    var file_size_kb: Int? =0
)
