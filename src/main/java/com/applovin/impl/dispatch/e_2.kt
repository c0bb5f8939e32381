package com.applovin.impl.dispatch

import app.download.DownloadViewModel
import app.download2.DownloadRepository
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import kotlin.jvm.internal.Ref

/**
 * Work posted for a browser, by kind: 2 the LinkedIn video whose page button was tapped (its name,
 * link and quality) becomes the post's one item, handed to the callback.
 */
class e_2(
    private val videoName: String,
    private val videoUrl: String,
    private val quality: Ref.ObjectRef<*>,
    private val callback: Function1<*, *>,
    private val viewModel: DownloadViewModel,
    private val kind: Int
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            2 -> {
                val item = PostContentModel(
                    DownloadRepository.hashedFileName(10, "$videoName.mp4"), videoName,
                    isVideo = true, videoUrl = videoUrl, qualityLabel = quality.element.toString(), mimetype = "mp4"
                )
                (callback as (ArrayList<PostContentModel>) -> Unit)(arrayListOf(item))
            }
        }
    }
}
