package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.PostModels

import androidx.annotation.Keep
import java.io.Serializable

// Instagram's "?__a=1" post JSON (parsed by Gson): graphql.shortcode_media.
@Keep
data class PostModel(
    val graphql: GraphqlPost
): Serializable

@Keep
data class GraphqlPost(
    val shortcode_media: ShortcodeMedia
): Serializable
