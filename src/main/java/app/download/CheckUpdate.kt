package app.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.UpdateProgressModel

/**
 * The progress rows already written for [content]: updateDBAndDownload stores the content's id in
 * the row's shortCode. Reads the database, so it runs off the main thread.
 */
fun CheckUpdate(viewModel: DownloadViewModel, content: PostContentModel): List<UpdateProgressModel> =
    viewModel.repository.database.downloadDao().getAllProgress()
        .filterIsInstance<UpdateProgressModel>()
        .filter { it.shortCode == content.id.toString() }
