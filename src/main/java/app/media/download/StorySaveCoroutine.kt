/*
 * Stores a story in the database through the repository, tagged with the item type taken from the
 * progress model.
 */
package app.media.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalStoryModel

suspend fun storySave(
    manager: DownloadController,
    story: LocalStoryModel,
    progressModel: StoryItemModel
) {
    manager.repository.addStoryToDatabase(story, progressModel.itemType)
}
