package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.ParserModels

// What an Instagram link points at, as the link parser classifies it.
enum class LinkType {
    PUBLIC_PHOTO_VIDEO,
    PRIVATE_PHOTO_VIDEO,
    PUBLIC_STORY,
    PRIVATE_STORY
}
