package app.media.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalStoryModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.SuperStoryItem
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.UpdateProgressModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrSuperItemModel

/**
 * One story item queued for the download service: the file [url] saved as [fileName] in [dirPath],
 * with the progress row written for it.
 */
class StoryItemModel(
    val storyModel: LocalStoryModel,
    val tempId: String,
    val timestamp: Long,
    val itemType: String,
    val fileName: String,
    val dirPath: String,
    val url: String,
    val superStoryItem: SuperStoryItem,
    val updateProgressModel: UpdateProgressModel
) : PrSuperItemModel()
