package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels

import androidx.annotation.Keep

// One page of the video player: the media's path, its place in the list and the playback position.
@Keep
data class LocalVideoModel(
    var isPlaying: Boolean,
    var isMuted: Boolean,
    var path: String,
    var isAudio: Boolean,
    var clickedVideoUri: String,
    var position: Int,
    var count: Int,
    var progress: Long,
    var duration: Long
) {
    // A page whose path is a web address streams; the others play a file or content path.
    val isOnline: Boolean get() = path.startsWith("http")
}
