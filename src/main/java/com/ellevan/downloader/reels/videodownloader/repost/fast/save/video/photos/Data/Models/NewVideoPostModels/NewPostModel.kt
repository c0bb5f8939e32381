package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.NewVideoPostModels

import androidx.annotation.Keep

// Instagram's media-info JSON of a post (parsed by Gson): its items.
@Keep
data class NewPostModel(
    var items: List<Item>? = null
)
