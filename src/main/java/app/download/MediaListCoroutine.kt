package app.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel

/**
 * Moves the downloaded items of [mediaList] into the vault ([lock] true) or back out of it:
 * LockTypeJob renames each file and stores its lock flag and new uri.
 */
fun MediaListCoroutine(mediaList: List<Any>, lock: Boolean, viewModel: DownloadViewModel) {
    LockTypeJob(mediaList.filterIsInstance<MainDownloadedItemDbModel>(), lock, viewModel).run()
}
