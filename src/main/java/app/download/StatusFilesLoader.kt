/*
 * Collects saved status media into one list from two folders named "Whatsapp Status Data": one
 * inside the public Downloads directory and one at the external storage root. Each folder is
 * scanned in its own try block, so a failure in the first still lets the second be read. The
 * combined list holds the first folder's entries before the second's. It is then passed with the
 * view model to InsertAdsSuspend, which is launched on the main dispatcher.
 */
package app.download

import android.net.Uri
import android.os.Environment
import android.util.Log
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sorting.FileNameComparator
import java.io.File
import java.util.Arrays

class StatusFilesLoader(private val viewModel: DownloadViewModel3) {
    fun load() {
        val new_download_folder = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        val mediaStorageDir = File(new_download_folder, "/Whatsapp Status Data/")
        val videoImageList = ArrayList<FileModel>()
        var list: Array<File>?
        try {
            println("getListSavedStaus ${mediaStorageDir.path}")
            // listFiles returns null when the folder is missing or cannot be listed, and this
            // folder then adds nothing.
            list = mediaStorageDir.listFiles()
            if (list != null) {
                // Entries are ordered by FileNameComparator before they are classified.
                Arrays.sort(list, FileNameComparator.INSTANCE)
            }
            if (list != null) {
                for (file1 in list) {

                    // The suffix checks are case-sensitive, so "a.JPG" matches neither branch and
                    // is skipped, as is any file with another extension.
                    if (file1.name.endsWith(".png") || file1.name.endsWith(".jpg") || file1.name.endsWith(
                            ".jpeg"
                        )
                    ) {
                        file1.mkdir()
                        val uri = Uri.fromFile(file1)
                        // Images get FileModel.Images, while .mp4, .gif and .3gp files get
                        // FileModel.Video in the branch below.
                        videoImageList.add(FileModel(file1, uri, FileModel.Images))
                    } else if (file1.name.endsWith(".mp4") || file1.name.endsWith(".gif") || file1.name.endsWith(
                            ".3gp"
                        )
                    ) {
                        file1.mkdir()

                        val uri = Uri.fromFile(file1)
                        videoImageList.add(FileModel(file1, uri, FileModel.Video))
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            println("getSavedException1 ${e.message}")
        }


        // The second folder is found from the storage root, not Downloads, and the same list
        // variable is reused.
        val DirectoryPath =
            Environment.getExternalStorageDirectory().toString() + "/Whatsapp Status Data/"
        var files = File(DirectoryPath)
        //list of files in the directory
        try {
            list = files.listFiles()
            if (list != null) {
                Arrays.sort(list, FileNameComparator.INSTANCE)
            }
            if (list != null) {
                for (file1 in list) {

                    if (file1.name.endsWith(".png") || file1.name.endsWith(".jpg") || file1.name.endsWith(
                            ".jpeg"
                        )
                    ) {
                        file1.mkdir()
                        val uri = Uri.fromFile(file1)
                        videoImageList.add(FileModel(file1, uri, FileModel.Images))
                    } else if (file1.name.endsWith(".mp4") || file1.name.endsWith(".gif") || file1.name.endsWith(
                            ".3gp"
                        )
                    ) {
                        file1.mkdir()
                        val uri = Uri.fromFile(file1)
                        videoImageList.add(FileModel(file1, uri, FileModel.Video))
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            println("getSavedException 2${e.message}")
        }
        Log.d("PrDownloaderUtils", "getAllSavedDataCheckFragment: it2$videoImageList")
        // The value returned by InsertAdsSuspend is cast to a suspend block before it is launched,
        // and its third argument is null.
        CoroutineScope(Dispatchers.Main).launch(
            block = InsertAdsSuspend(
                videoImageList, viewModel, null
            ) as suspend CoroutineScope.() -> Unit
        )
    }
}
