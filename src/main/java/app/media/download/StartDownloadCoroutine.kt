/*
 * Saves a story item through insertInScopedStorage and returns its nullable result. The boolean
 * flag is passed as true exactly when the item is not a video.
 */
package app.media.download

import android.content.Context
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.SuperStoryItem

suspend fun startDownload(
    manager: DownloadController,
    username: String,
    url: String,
    instaDownloader: Context,
    progressModel: SuperStoryItem
): String? {
    return insertInScopedStorage(manager, username, url, instaDownloader, !progressModel.isVideo)
}
