/*
 * Starts a separate audio download for a post when its progress model says the post has audio and
 * is not audio-only, writing into the temp audio path. The attached listeners only print lifecycle
 * events. start receives ProductParams built from the manager and the post, and its returned id is
 * logged twice, once inline and once by DownloadIdLogger. Afterwards the download id is re-synced
 * through the manager.
 */
package app.media.download

import android.util.Log
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrPostItemModel
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun checkAudio(
    postItemModel: PrPostItemModel,
    manager: DownloadController,
    downloadIdRef: Ref.IntRef,
    TAG: String,
    item: LocalPostModel,
    postContentModel: PostContentModel
) {
    // Both flags are compared with == true and == false, so a null flag skips the audio download
    // just as a false one does.
    if (postItemModel.updateProgressModel.hasAudio == true && postItemModel.updateProgressModel.onlyAudio == false) {
        PRDownloader.download(
            postItemModel.updateProgressModel.audioUrl.toString(),
            File(postItemModel.updateProgressModel.tempAudioStoragePath).parentFile.path,
            File(postItemModel.updateProgressModel.tempAudioStoragePath).name
        ).build().apply {
            onStartListener = OnStartListener { println("downloadAudioStarted") }
            onPauseListener = OnPauseListener {
                println("downloadAudioPaused")
            }
            onResumeListener = OnResumeListener { println("downloadAudioResumed") }
            onCancelListener = OnCancelListener { println("downloadAudioCanceled") }
        }
            .start(ProductParams(manager, postItemModel)).also {
                Log.d("TAG", "downloadPostCheckAudioID: $it")
            }.also(DownloadIdLogger)
        // downloadIdRef.element is only read here and never assigned by this function, so it
        // carries whatever value the caller stored.
        manager.retryUpdateDownloadId(postItemModel.updateProgressModel.downloadId, downloadIdRef.element, 0)
    }
}
