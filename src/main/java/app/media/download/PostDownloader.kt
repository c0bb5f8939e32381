/*
 * Downloads the selected entries of a post one at a time with PRDownloader, mirroring each
 * transfer's status into the repository's database and its progress LiveData. startPostDownload
 * picks the next selected entry that has no download id, reserves it and starts the transfer. When
 * the transfer finishes, the completion path (processDownload, or concatenateAudioVideo for merged
 * audio) records the entry's filePath and calls startPostDownload again until allPostsDownloaded
 * holds. On error the entry is reported and the next one starts. downloadStory runs one standalone
 * transfer with the same listener wiring, and retryUpdateDownloadId repeats a database call up to
 * five times.
 */
package app.media.download

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.utils.Utils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrPostItemModel
import app.download2.DownloadRepository
import app.download2.MediaUriUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.download.model.DownloadProgress
import app.download4.AppUtils
import app.download4.MediaScanListener

/**
 * Every listener launches its database writes and follow-up jobs in this scope, so that work is
 * cancelled along with the owning lifecycle.
 */
class PostDownloader(
    scope: LifecycleCoroutineScope,
    val repository: DownloadRepository
) {
    val scope: CoroutineScope = scope

    /**
     * Each call starts at most one transfer. The call that finds no unreserved selected entry is
     * where the chain of calls ends.
     */
    fun startPostDownload(prPostItemModel: PrPostItemModel) {
        var localPostContentModel: PostContentModel
        var updatedUrl = ""
        var title = ""
        // The listeners capture this variable, not its current value, so callbacks that run after
        // start() returns see the real id instead of -1.
        var downloadingItemId = -1
        // -1 means no progress event has arrived yet, so the first event reports a delta of 0 KB
        // instead of the full byte count.
        var lastProgressBytes = -1L
        var rename = ""
        try {
            // first item that has not been queued for download yet
            localPostContentModel = prPostItemModel.localPostModel.postsList.filter {
                it.selected == true && (it.downloadId == null || it.downloadId == -1)
            }.first()
        } catch (e: Exception) {
            // first() throws when every selected entry already has an id, or when none is
            // selected. This return ends the chain without posting any status.
            return
        }
        var directoryPath = ""
        val selectedList =
            prPostItemModel.localPostModel.postsList.filter { it.selected == true }
        println("storageFileNameCheckBefor before: $selectedList")
        // For platform 1, an audio entry is saved in its own directoryPath under its
        // storageFileName. A video entry is saved under the post's name, in audioPathTemp when the
        // post has separate audio and otherwise in directoryPathTemp. These are the same folder
        // and name that concatenateAudioVideo later looks for. Title is the name on disk, while
        // rename only labels the progress row.
        if (prPostItemModel.localPostModel.platform == 1) {
            if (localPostContentModel.isAudio == true) {
                rename = "${localPostContentModel.storageFileName}"
                directoryPath = "${localPostContentModel.directoryPath}"
                title = "${localPostContentModel.storageFileName}"
                updatedUrl = "${localPostContentModel.videoUrl}"
            } else if (prPostItemModel.localPostModel.hasAudio == true) {
                rename = "${localPostContentModel.storageFileName}"
                directoryPath = "${prPostItemModel.audioPathTemp}"
                title = "${prPostItemModel.name}"
                updatedUrl = "${localPostContentModel.videoUrl}"
            } else {
                rename = "${localPostContentModel.storageFileName}"
                directoryPath = "${localPostContentModel.directoryPathTemp}"
                title = "${prPostItemModel.name}"
                updatedUrl = "${localPostContentModel.videoUrl}"
            }
        } else {
            // Other platforms take a video item's video URL, and otherwise the image URL, falling
            // back to the video URL only when imageUrl is empty.
            updatedUrl =
                if (localPostContentModel.imageUrl.isEmpty() || (localPostContentModel.isVideo && !localPostContentModel.videoUrl.isNullOrEmpty())) {
                    "${localPostContentModel.videoUrl}"
                } else localPostContentModel.imageUrl
            // For example, a video entry whose videoUrl is null but whose imageUrl is set fetches
            // the image URL. In either case the file lands in directoryPath under storageFileName.
            title = "${localPostContentModel.storageFileName}"
            directoryPath = "${localPostContentModel.directoryPath}"
            rename = "${localPostContentModel.storageFileName}"
        }
        // post.downloadId is read later as the old id passed to retryUpdateDownloadId.
        val post = prPostItemModel.post
        // Only filled when still null. first() cannot throw here because the pick above already
        // found a selected entry.
        if (prPostItemModel.localPostModel.shortCode == null) prPostItemModel.localPostModel.shortCode =
            prPostItemModel.localPostModel.postsList.filter { it.selected == true }
                .first().postId
        // Reserves the entry by storing the id that start() is expected to return, so the next
        // call skips it. Only a selected entry matches, as in the pick above, so an unchosen one
        // is never fetched. If no entry matches, the exception is ignored.
        try {
            // This filter repeats the pick at the top, and nothing has changed the list since, so
            // the same entry receives the id.
            prPostItemModel.localPostModel.postsList.filter {
                it.selected == true && (it.downloadId == -1 || it.downloadId == null)
            }
                .first().downloadId = Utils.getUniqueId(updatedUrl, directoryPath, title)
        } catch (_: Exception) {
        }
        println("storageFileNameCheckBefor url: $updatedUrl")
        println("storageFileNameCheckBefor dirPath: $directoryPath")
        println("storageFileNameCheckBefor name: $title")
        // the listeners read downloadingItemId after start() has assigned it
        downloadingItemId =
            PRDownloader.download(updatedUrl, directoryPath, title)
                .build()
                .setOnStartOrResumeListener {
                    // Status writes go to Dispatchers.IO so they stay off the thread that delivers
                    // the downloader's callbacks.
                    scope.launch(Dispatchers.IO) {
                        repository.database.downloadDao().updateStatus("resumed", downloadingItemId)
                    }
                }
                .setOnPauseListener {
                    scope.launch(Dispatchers.IO) {
                        repository.database.downloadDao().updateStatus("paused", downloadingItemId)
                    }
                }
                .setOnCancelListener {
                    scope.launch(Dispatchers.IO) {
                        repository.database.downloadDao().updateStatus("cancelled", downloadingItemId)
                    }
                }
                .setOnProgressListener { progress ->
                    val percent =
                        if (progress.totalBytes > 0) progress.currentBytes * 100 / progress.totalBytes else 0L
                    // Percent falls back to 0 while totalBytes is 0 or unknown; for example, 300
                    // of 1200 bytes gives 25. The delta is the bytes received since the previous
                    // event: readings of 51200 and then 153600 give 102400, shown as "100Kb".
                    val downloadedSinceLast =
                        if (lastProgressBytes < 0) 0L else progress.currentBytes - lastProgressBytes
                    // Updated after the delta is taken, so the next event measures from this
                    // reading.
                    lastProgressBytes = progress.currentBytes
                    // postValue hands the value to the main thread, so it can be called from this
                    // callback. Posts that arrive in quick succession may collapse into the last
                    // one.
                    repository.exitState.postValue(
                        DownloadProgress(
                            rename,
                            percent,
                            downloadingItemId,
                            prPostItemModel.name,
                            "downloading",
                            "${downloadedSinceLast / 1024}Kb"
                        )
                    )
                }
                .start(object : OnDownloadListener {
                    // Once the whole post is done, PostDownloadObserver records it among the downloads
                    // (SavePostJob) and publishes its completion to the download service.
                    override fun onDownloadComplete() {
                        // With no dispatcher given, a LifecycleCoroutineScope runs this on the
                        // main thread.
                        scope.launch {
                            // downloadingItemId is the id start() returned, which is the id the
                            // entry was reserved with.
                            PostDownloadJob(downloadingItemId, this@PostDownloader, prPostItemModel).run()
                        }
                    }

                    // A failed entry's row says so, and the next entry starts.
                    override fun onError(error: Error?) {
                        Log.e("startPostDownload", "onError: ${error?.serverErrorMessage}")
                        // The report runs on IO, separately from the next start below.
                        scope.launch(Dispatchers.IO) { ReportErrorJob(this@PostDownloader, downloadingItemId).run() }
                        // The failed entry keeps its reserved id, so this call moves to the next
                        // entry. The failed entry never gets a filePath, so allPostsDownloaded
                        // stays false for this post.
                        startPostDownload(prPostItemModel)
                    }
                })
        // Posted only after start() returns, so the initial 0% row carries the real id.
        initDownloadItem(downloadingItemId, rename)
        scope.launch(Dispatchers.IO) {
            // Passes the new transfer id with the post's previous id, or -1 when it has none, and
            // retries up to five times on IO.
            retryUpdateDownloadId(downloadingItemId, post.downloadId ?: -1, 0)
        }
    }

    /**
     * Posts a 0% "resumed" row that uses the same text as both file name and display name, with
     * "-/-Mbs" in place of a speed.
     */
    private fun initDownloadItem(downloadId: Int, rename: String) {
        repository.exitState.postValue(
            DownloadProgress(
                rename,
                0,
                downloadId,
                rename,
                "resumed",
                "-/-Mbs"
            )
        )
    }


    fun downloadStory(prStoryItemModel: StoryItemModel) {
        println("DownloadTYpeCalled: downloadStory")
        val name = prStoryItemModel.fileName
        val dirPath = prStoryItemModel.dirPath
        var downloadingItemId = -1
        var lastProgressBytes = -1L
        // Captured before the transfer so the completion listener can use it later.
        val context = repository.context
        val url = prStoryItemModel.url
        downloadingItemId =
            PRDownloader.download(url, dirPath, name)
                .build()
                .setOnStartOrResumeListener {
                    scope.launch(Dispatchers.IO) {
                        repository.database.downloadDao().updateStatus("resumed", downloadingItemId)
                    }
                }
                .setOnPauseListener {
                    scope.launch(Dispatchers.IO) {
                        repository.database.downloadDao().updateStatus("paused", downloadingItemId)
                    }
                }
                .setOnCancelListener {
                    scope.launch(Dispatchers.IO) {
                        repository.database.downloadDao().updateStatus("cancelled", downloadingItemId)
                    }
                }
                .setOnProgressListener { progress ->
                    val percent =
                        if (progress.totalBytes > 0) progress.currentBytes * 100 / progress.totalBytes else 0L
                    val downloadedSinceLast =
                        if (lastProgressBytes < 0) 0L else progress.currentBytes - lastProgressBytes
                    lastProgressBytes = progress.currentBytes
                    repository.exitState.postValue(
                        DownloadProgress(
                            prStoryItemModel.fileName,
                            percent,
                            downloadingItemId,
                            prStoryItemModel.fileName,
                            "downloading",
                            "${downloadedSinceLast / 1024}Kb"
                        )
                    )
                }
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        // This runs on the callback thread, and the URI that insertInScopedStorage
                        // returns is not kept.
                        insertInScopedStorage(this@PostDownloader, name, dirPath, context, !name.endsWith(".mp4"))
                        scope.launch(Dispatchers.IO) {
                            repository.database.downloadDao().updateStatus("completed", downloadingItemId)
                        }
                    }

                    override fun onError(error: Error?) {
                        Log.e("downloadStory", "onError: ${error?.serverErrorMessage}")
                        // Unlike the post flow, nothing else starts after a story fails.
                        scope.launch(Dispatchers.IO) { ReportErrorJob(this@PostDownloader, downloadingItemId).run() }
                    }
                })


        // Launched only to post the initial row, after start() has assigned the id.
        scope.launch(Dispatchers.IO) {
            repository.exitState.postValue(
                DownloadProgress(
                    prStoryItemModel.fileName,
                    0,
                    downloadingItemId,
                    prStoryItemModel.fileName,
                    "resumed",
                    "-/-Mbs"
                )
            )
        }
    }


    /**
     * Attempts run for iterations 0 to 4, with a 250 ms pause after each failure, and return false
     * once iteration reaches 5. Starting from 0, five failures wait 1.25 s in total. Both callers
     * here ignore the result.
     */
    suspend fun retryUpdateDownloadId(
        newDownloadId: Int,
        oldDownloadId: Int,
        iteration: Int
    ): Boolean {
        if (iteration == 5) return false
        try {
            // Any exception thrown by this call counts as a failed attempt.
            com.bumptech.glide.f_2.v(repository.database.downloadDao(), newDownloadId, oldDownloadId)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("updateDownloadId", "iteration: $iteration")
            // delay suspends the coroutine rather than blocking the IO thread.
            delay(250)
        }
        return retryUpdateDownloadId(newDownloadId, oldDownloadId, iteration + 1)
    }


    /**
     * Static completion paths that receive the downloader explicitly, so they can start the next
     * entry and reach the repository.
     */
    companion object {

        /**
         * Merges the downloaded video with the temporary audio file into post.filePath, then
         * continues or finishes the chain. If either input file is missing, the method returns
         * without encoding and without starting another entry.
         */
        @JvmStatic
        fun concatenateAudioVideo(
            downloadId: Int,
            prPostItemModel: PrPostItemModel,
            downloader: PostDownloader
        ) {
            val post = prPostItemModel.post
            val audioDownloadPath = prPostItemModel.updateProgressModel.tempAudioStoragePath
            // These choices must match the folder startPostDownload used for a platform 1 video,
            // or the input file is not found.
            val path = if (prPostItemModel.localPostModel.platform == 1) {
                if (prPostItemModel.localPostModel.hasAudio == true) {
                    "${prPostItemModel.audioPathTemp}"
                } else "${post.directoryPathTemp}"
            } else "${post.directoryPath}"
            val newPath = "${prPostItemModel.name}"
            val localPostModel = prPostItemModel.localPostModel
            val finalVideoPath = post.filePath
            val videoFile = File(path, newPath)
            // Removes any earlier output so the target path is free before encoding.
            if (finalVideoPath != null && File(finalVideoPath).exists())
                File(finalVideoPath).delete()

            if (videoFile.exists() && File("$audioDownloadPath").exists()) {
                println("concatenateAudioVideoDownload:videoDownloadPath: $videoFile")
                println("concatenateAudioVideoDownload:audioDownloadPath: $audioDownloadPath")
                println("concatenateAudioVideoDownload:audioDownloadPath: $finalVideoPath")
                // Re-encodes the video to H.264 at 1 Mbit/s and copies the audio unchanged. It
                // takes the first video stream of input 0 and the first audio stream of input 1,
                // and -shortest ends the output with the shorter input.
                val command = arrayOf<String?>(
                    "-i", videoFile.getPath(),
                    "-i", audioDownloadPath!!,
                    "-c:v", "libx264",
                    "-b:v", "1M",
                    "-c:a", "copy",
                    "-map", "0:v:0",
                    "-map", "1:a:0",
                    "-shortest",
                    finalVideoPath
                )
                // filePath is recorded only when encoding succeeded.
                FFmpeg.executeAsync(command) { _, returnCode ->
                    if (returnCode == Config.RETURN_CODE_SUCCESS)
                        // The callback runs after encoding, asynchronously. On failure filePath
                        // stays null, so the check below is false and startPostDownload runs,
                        // which simply returns if no unreserved entry remains.
                        localPostModel.postsList.firstOrNull { it.downloadId == downloadId }?.filePath = finalVideoPath
                    if (allPostsDownloaded(localPostModel, downloadId)) {
                        localPostModel.downloaded = true
                    } else {
                        downloader.startPostDownload(prPostItemModel)
                    }
                }
            }
        }

        @JvmStatic
        suspend fun processDownload(
            downloader: PostDownloader,
            downloadId: Int,
            prPostItemModel: PrPostItemModel,
            initProgressCallback: (PrPostItemModel) -> Unit,
        ) {
            try {
                // The file that just finished, each entry being saved under its own name.
                val title = prPostItemModel.localPostModel.postsList.firstOrNull { it.downloadId == downloadId }?.storageFileName ?: prPostItemModel.name
                // Always the post's directoryPath, whichever folder the entry was fetched into.
                val path = "${prPostItemModel.post.directoryPath}"
                // For pasted links, shortCode is overwritten with each finished entry's postId, so
                // it ends up holding the last one.
                if (prPostItemModel.localPostModel.fromPasteLink == true) {
                    prPostItemModel.localPostModel.shortCode =
                        prPostItemModel.localPostModel.postsList.filter {
                            it.downloadId == downloadId
                        }
                            .first().postId
                }
                downloader.repository.database.downloadDao()
                    .updateStatus("completed", downloadId)
                val dataTrans = downloader.repository.context
                val model = prPostItemModel
                var finalVideoPath: String? = ""
                // Non-audio entries are treated as images when post.imageUrl is non-empty and the
                // entry is not a video.
                if (prPostItemModel.localPostModel.onlyAudio != true) {
                    // Runs on IO and yields the media-store URI string, or the file URI when
                    // registration throws.
                    finalVideoPath = withContext(Dispatchers.IO) {
                        insertInScopedStorage(downloader, title, path, dataTrans, model.post.imageUrl.isNotEmpty() && model.localPostModel.postsList.firstOrNull { it.downloadId == downloadId }?.isVideo != true)
                    }
                } else {
                    val newPath = "/storage/emulated/0/Download/IGSaver/$title"
                    println("PathCheckAudio newPath: $title")
                    println("PathCheckAudio finalVideoPath: $path")
                    println("PathCheckAudio newPath: $newPath")
                    finalVideoPath = "${MediaUriUtils.getAudioUri(downloader.repository.context, newPath)}"

                    // only the audio file is announced to the media scanner here
                    val sdkInt = Build.VERSION.SDK_INT
                    val context = dataTrans
                    // The legacy scan broadcast is sent only up to Android 10.
                    // MediaScannerConnection.scanFile runs on every version.
                    if (sdkInt <= Build.VERSION_CODES.Q) {
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        intent.data = Uri.fromFile(File(newPath))
                        context.sendBroadcast((intent))
                    }
                    MediaScannerConnection.scanFile(context, arrayOf(newPath), null, MediaScanListener())
                }

                // first() throws when no entry carries this id, and the catch below swallows it.
                // Excluding -1 keeps an unreserved entry from matching.
                prPostItemModel.localPostModel.postsList.filter {
                    it.downloadId != -1 && it.downloadId == downloadId
                }.first().run {
                    println("storageFileNameCheckSettingFIlePath: $finalVideoPath")
                    filePath = finalVideoPath
                }
                println("allPostsDownloadedCheckAll ${allPostsDownloaded(prPostItemModel.localPostModel, downloadId)}")
                // Decided only by the selected entries' filePath values set so far.
                if (!allPostsDownloaded(prPostItemModel.localPostModel, downloadId)) {
                    downloader.startPostDownload(prPostItemModel)
                } else {
                    prPostItemModel.localPostModel.downloaded = true
                    withContext(Dispatchers.IO) {
                        // Passes the same id as both new and old.
                        downloader.retryUpdateDownloadId(downloadId, downloadId, 0)
                    }
                    withContext(Dispatchers.IO) {
                        downloader.repository.exitState.postValue(
                            DownloadProgress(
                                prPostItemModel.name,
                                100,
                                downloadId,
                                prPostItemModel.name,
                                "completed",
                                "-/-Mbs"
                            )
                        )
                    }
                    // Posts to the main looper and waits 500 ms after the completed row before
                    // handing the post to the callback.
                    Handler(Looper.getMainLooper()).postDelayed({
                        initProgressCallback(prPostItemModel)
                    }, 500)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun allPostsDownloaded(localPostModel: LocalPostModel, downloadId: Int): Boolean {
            println("allPostsDownloadedfilePath downloadId" + downloadId)
            var selectedSize =
                localPostModel.postsList.filter { it.selected == true }.size
            println("allPostsDownloadedfilePath selectedSize" + selectedSize)
            var downloadIdSize =
                localPostModel.postsList.filter { it.selected == true && it.downloadId == downloadId }
                    .size
            println("allPostsDownloadedfilePath downloadIdSize: $downloadIdSize")
            localPostModel.postsList.filter {
                it.selected == true
            }.forEach {
                if (it.filePath == null) {
                    return false
                }
            }
            return true
        }

        /**
         * Returns the content URI as a string; when the media store refuses the file (it takes no
         * file paths from Android 10 on) the file's own URI, so the entry still gets its filePath
         * in processDownload. isPicForPhoto only chooses the MIME type passed to the scan.
         */
        @JvmStatic
        fun insertInScopedStorage(
            downloader: PostDownloader,
            fileName: String,
            directoryPath: String,
            context: Context,
            isPicForPhoto: Boolean,
        ): String? {
            try {
                Log.d(
                    "insertInScopedStoragemedia",
                    "insertInScopedStorage: name-> $directoryPath/$fileName"
                )
                val saveFileUri =
                    MediaUriUtils.getFileUri(context, "$directoryPath/$fileName")
                println("insertInScopedStoragemedia: Uri: $saveFileUri")
                // Receives the folder, not the full file path, along with the URI and the chosen
                // MIME type.
                AppUtils.scanMediaFile(
                    context,
                    directoryPath,
                    if (isPicForPhoto) "image/png" else "video/*",
                    saveFileUri
                )
                return "$saveFileUri"
            } catch (e: Exception) {
                e.printStackTrace()
                return Uri.fromFile(File(directoryPath, fileName)).toString()
            }
        }

    }
}
