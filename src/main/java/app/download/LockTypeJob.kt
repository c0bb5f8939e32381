/*
 * Renames each downloaded item's file to hide it or restore it. Each rename is handed a
 * PasteLinkHandler, which writes the item's new lock state and uri to the database.
 */
package app.download

import android.net.Uri
import app.download2.DownloadRepository
import app.download2.MediaUriUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import java.io.File

class LockTypeJob(
   private val models:List<MainDownloadedItemDbModel?>,private val lock:Boolean, private val downloader: DownloadViewModel
) {
    fun run(){
        models.forEach {
            println("toLockCheckkk $lock")
            val uri = Uri.parse(it?.displayImagePath)
            println("changeLockType uri : $uri")
            println("URICheckInCopyWith existingUri before : $uri")
            // Audio-only items resolve their path with getPathFromUri and all others with
            // getPathFromContentUri; the result passes through File and back to a string.
            val realPath = if (it?.onlyAudio == true) File(
                MediaUriUtils.getPathFromUri(downloader.repository.context, uri).toString()
            ).toString() else File(
                MediaUriUtils.getPathFromContentUri(downloader.repository.context, uri).toString()
            ).toString()
            // Locking prefixes a dot and replaces the last extension with .hideme, so clip.mp4
            // becomes .clip.hideme; unlocking uses the stored storageFileName unchanged.
            val newFilename =
                if (lock) "." + it?.storageFileName.toString()
                    .substringBeforeLast(".") + ".hideme" else it?.storageFileName
            // The handler is built in its item mode with this lock flag, so the string the rename
            // reports becomes the item's stored uri.
            DownloadRepository.renameAndScanFile(
                downloader.repository.context,
                File(realPath),
                newFilename.toString(),
                PasteLinkHandler(it,downloader,lock)
            )

        }
    }
}
