/*
 * Describes a first frame image by size, URL, scan profile and estimated scan sizes, with zero or
 * empty defaults.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.NewVideoPostModels

import androidx.annotation.Keep

@Keep
data class FirstFrame(
    var width: Int?=0,
    var height: Int?=0,
    var url: String?="",
    var scans_profile: String?="",
    var estimated_scans_sizes: List<Int?>?= emptyList()
)
