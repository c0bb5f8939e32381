package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.StoryGroupModels

import androidx.annotation.Keep

// The image sizes of a story, largest first.
@Keep
data class ImageVersions2(
    var candidates: List<Candidate> = emptyList()
)

// One image size (or video version) of a story.
@Keep
data class Candidate(
    var width: Int = 0,
    var height: Int = 0,
    var url: String = ""
)
