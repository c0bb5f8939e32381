/*
 * Deletes download rows by path, passing the story item's id as the path key.
 */
package app.media.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.SuperStoryItem

suspend fun storyDelete(
    manager: DownloadController,
    item: SuperStoryItem
) {
    manager.repository.database.downloadDao().deleteByPathSuspend(item.id)
}
