/*
 * Loads the local model for one database row by asking the repository for that single id and
 * taking the first result as a SuperLocalModel. first() throws when nothing comes back, and the
 * cast throws on another type.
 */
package app.ui

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel

internal suspend fun DownloadedVideosFragment.ItemLookupCoroutine(item: MainDownloadedItemDbModel): SuperLocalModel {
    return viewModel.repository.getSelectedDownloadedItems(listOf(item.id)).first() as SuperLocalModel
}
