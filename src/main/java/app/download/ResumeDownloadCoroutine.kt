/*
 * Restarts a saved download from its stored progress record. It rebuilds a LocalPostModel and
 * parses the stored post JSON into a PostContentModel. It then wraps both, with a fresh progress
 * entity, in a PrPostItemModel that is appended to the repository's pendingPosts before the whole
 * list is given to downloadWithService. The record is then marked as resumed in the database and
 * onComplete is scheduled on the main dispatcher.
 */
package app.download

import android.util.Log
import com.google.gson.Gson
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalUpdateProgressModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.UpdateProgressModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrPostItemModel
import app.download4.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * callback is not invoked here; it is the value passed to onComplete.
 */
suspend fun CoroutineScope.resumeDownloadCoroutine(
    updateProgressModel: LocalUpdateProgressModel,
    downloadManager: DownloadViewModel,
    onComplete: (Any?) -> Unit, // callback for resume completion
    callback: Int,
) {
    println("check Initial Download Here where It Starts ")

    val localPost = LocalPostModel().apply {
        platform = updateProgressModel.itemPlateform
        onlyAudio = updateProgressModel.onlyAudio
        hasAudio = updateProgressModel.hasAudio
        // The post id is the text after the first equals sign of the download link, or the whole
        // link when it has none.
        postId = updateProgressModel.downloadLink.substringAfter("=")
        shortCode = updateProgressModel.shortCode
        println("resumeCurrentDownload:downloadLink ${updateProgressModel.downloadLink}")
        println("resumeCurrentDownload:displayUrl ${updateProgressModel.displayUrl}")
        println("resumeCurrentDownload:postId $postId")
    }

    try {
        // When no JSON was saved, nothing is queued, the status stays as it was and onComplete is
        // not called.
        updateProgressModel.fbDownloadableJson?.let { json ->
            val postContentModel = Gson().fromJson(json, PostContentModel::class.java)

            println("resumeCurrentDownload:postListSize ${localPost.postsList.size}")
            // postsList is replaced by a one-item list holding the parsed entry. In the progress
            // entity built next, stored sizes in megabytes become bytes, for example 2.5 * 1024 *
            // 1024 = 2621440, with toLong dropping any fraction. downloadIds.first() throws on an
            // empty list, which lands in the catch block before anything is queued.
            localPost.postsList = arrayListOf(postContentModel)

            // Update progress model
            val updatedProgressModel = UpdateProgressModel(
                itemPlateform = updateProgressModel.itemPlateform,
                timeStamp = updateProgressModel.timeStamp,
                totalBytes = (updateProgressModel.totalBytes * 1024.0 * 1024.0).toLong(),
                currentBytes = (updateProgressModel.currentBytes * 1024.0 * 1024.0).toLong(),
                downloadId = updateProgressModel.downloadIds.first(),
                name = updateProgressModel.storageFileName,
                status = updateProgressModel.status,
                isFromUrl = false,
                displayUrl = updateProgressModel.displayUrl.toString(),
                title = updateProgressModel.title,
                batchId = updateProgressModel.batchId,
                shortCode = updateProgressModel.shortCode,
                itemType = updateProgressModel.itemType.toString(),
                itemGroupId = updateProgressModel.itemGroupId,
                downloadLink = updateProgressModel.downloadLink,
                hasAudio = updateProgressModel.hasAudio,
                onlyAudio = updateProgressModel.onlyAudio,
                audioUrl = updateProgressModel.audioUrl,
                tempAudioStoragePath = updateProgressModel.tempAudioStoragePath,
                fbDownloadableJson = updateProgressModel.fbDownloadableJson,
                storageFileName = updateProgressModel.storageFileName
            )

            // platform!! throws when the saved record has no platform, also before queueing.
            // hasAudio is false on this item whatever the record holds.
            val prPostItemModel = PrPostItemModel(
                platform = localPost.platform!!,
                hasAudio = false,
                batchId = updateProgressModel.batchId,
                startDelay = 500L,
                type = updateProgressModel.itemType,
                name = updateProgressModel.storageFileName.toString(),
                directoryPath = postContentModel.directoryPath.toString(),
                audioPathTemp = AppUtils.getInternalAppDir(downloadManager.repository.context).path,
                audioFileName = postContentModel.videoUrl.toString(),
                post = postContentModel,
                localPostModel = localPost,
                updateProgressModel = updatedProgressModel,
            )

            // The item joins any posts already pending, and downloadWithService receives the full
            // pending list, not just this item.
            downloadManager.repository.pendingPosts.add(prPostItemModel)
            Log.d(downloadManager.logTag, "updateDBAndDownload: 2")
            downloadManager.downloadWithService(
                downloadManager.repository.pendingPosts
            )
            // Update database
            downloadManager.repository.database.progressDao()
                .updateStatus("resumed", updateProgressModel.downloadIds.first().toInt())

            // onComplete gets the position on Main, as a child of the receiver scope.
            launch(Dispatchers.Main) {
                // Because this is launched rather than called, resumeDownloadCoroutine returns
                // before onComplete runs.
                onComplete(callback)
            }


        }
    } catch (e: Exception) {
        // Any exception from parsing, enqueueing or the database update is only logged; a failure
        // in updateStatus comes after the item has already been handed to downloadWithService.
        Log.e("DOWNLOAD_EXCEPTION", "resumeCurrentDownload: ${e.message}")
    }
}
