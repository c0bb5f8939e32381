package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.PostModels

import androidx.annotation.Keep
import java.io.Serializable

// Instagram's GraphQL post JSON (parsed by Gson): data.shortcode_media.
@Keep
data class DataPostModel(
    val data: GraphqlPost
): Serializable
