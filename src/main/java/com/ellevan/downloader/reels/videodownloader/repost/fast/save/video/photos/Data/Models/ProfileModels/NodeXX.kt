package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.ProfileModels

import androidx.annotation.Keep
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.PostModels.DisplayResource
import java.io.Serializable

// One child of a carousel post.
@Keep
data class NodeXX(
    val id: String,
    val is_video: Boolean,
    val video_url: String?,
    val display_url: String,
    val display_resources: List<DisplayResource>
): Serializable
