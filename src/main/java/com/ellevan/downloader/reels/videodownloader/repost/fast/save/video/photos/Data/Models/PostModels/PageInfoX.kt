/*
 * Holds a paging cursor and a flag saying whether another page follows.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.PostModels

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PageInfoX(
    val end_cursor: String,
    val has_next_page: Boolean
): Serializable
