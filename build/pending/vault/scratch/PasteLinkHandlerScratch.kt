package app.download
// SCRATCH (vault, local only): PasteLinkHandler mode 0 verbatim
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
class PasteLinkHandler(private val first: Any?, private val second: Any?, private val flag: Boolean) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
                val uri = value as String
                val item = first as MainDownloadedItemDbModel?
                val downloader = second as DownloadViewModel
                val onlyMedia = flag
                if (item != null) {
                    val id = item.id
                    downloader.repository.database.downloadDao()
                        .updateLockStatus(onlyMedia, id)
                    downloader.repository.database.downloadDao()
                        .updateDisplayImagePath(uri, item.id)
                }
    }
}
