/*
 * Wraps a downloaded item with a mutable selection flag that starts out false.
 */
package app.ui.adapters

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel

data class LockItem(
    val baseItem: MainDownloadedItemDbModel,
    var isSelected: Boolean = false
)
