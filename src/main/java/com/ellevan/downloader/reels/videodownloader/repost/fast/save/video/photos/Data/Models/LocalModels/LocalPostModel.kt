package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels

import androidx.annotation.Keep

// A post the user is downloading or has downloaded: its media items and where it came from.
// platform holds a Platform id (0 Instagram, 1 Facebook, ...).
@Keep
class LocalPostModel : SuperLocalModel() {
    var postId: String? = null
    var shortCode: String? = null
    var platform: Int? = null
    var originalLink: String? = null
    var downloadLink: String? = null
    var linkType: com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.ParserModels.LinkType? = null
    var captionString: String? = null
    var postsList: ArrayList<PostContentModel> = ArrayList()
    var fbReels: Boolean? = false
    var onlyAudio: Boolean? = false
    var hasAudio: Boolean? = false
    var audioUrl: String? = null
    var isMultiple: Boolean? = false
    var downloaded: Boolean = false
    var fromPasteLink: Boolean? = false
}
