package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.PostModels

import androidx.annotation.Keep
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.ProfileModels.EdgeSidecarToChildren
import java.io.Serializable

// The post itself: its media, its caption edges and, for a carousel, its children.
@Keep
data class ShortcodeMedia(
    val id: String,
    val shortcode: String,
    val is_video: Boolean,
    val video_url: String?,
    val display_url: String,
    val display_resources: List<DisplayResource>,
    val edge_media_to_caption: EdgeMediaToCaption,
    val edge_sidecar_to_children: EdgeSidecarToChildren?
): Serializable

// One size of the displayed image.
@Keep
data class DisplayResource(
    val src: String,
    val config_width: Int,
    val config_height: Int
): Serializable

@Keep
data class EdgeMediaToCaption(
    val edges: List<CaptionEdge>
): Serializable

@Keep
data class CaptionEdge(
    val node: CaptionNode
): Serializable

@Keep
data class CaptionNode(
    val text: String
): Serializable
