package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders

import android.net.Uri
import androidx.annotation.Keep
import java.io.File

// One status/media file shown in a grid (or an ad slot, type AD): the file, its uri and its kind.
@Keep
class FileModel(val name: File = File(""), val uri: Uri = Uri.EMPTY, isImage: Int = Images) {

    val type: Int = isImage

    companion object {
        // The previews filter saved statuses by these values: images 2 (ImagePreviewActivity), videos 1 (VideoPlayerActivity)
        const val Images = 2
        const val Video = 1
        const val Audio = 0
        const val AD = 3
    }
}
