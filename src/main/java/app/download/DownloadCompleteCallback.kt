/*
 * Handles a finished download given the file and its index. It starts a coroutine on the main
 * thread in the view model's scope and posts a completed progress entry for the file. It then
 * starts SavePostJob on the IO dispatcher to record the post in the database.
 */
package app.download

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.download.model.DownloadProgress
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

class DownloadCompleteCallback(
    private val downloader: DownloadViewModel,
    private val post: LocalPostModel,
    private val filePath: String
) : (File, Int) -> Unit {
    override fun invoke(file: File, intValue: Int) {
        downloader.viewModelScope.launch(
            Dispatchers.Main,
            block = DownloadCompleteToast(
                downloader, file, null
            ) as suspend CoroutineScope.() -> Unit
        )
        Log.i("checkVideoRes", "Download complete 1: ${file.name}")
        downloader.repository.run {
            // Progress is posted as 100 with status "completed", and the file name fills both name
            // fields.
            exitState.postValue(DownloadProgress(file.name, 100L, intValue, file.name, "completed", "100"))
        }
        // GlobalScope is not tied to the view model, so the database save is not cancelled with
        // viewModelScope.
        GlobalScope.launch(Dispatchers.IO) {
            SavePostJob(
                downloader, intValue, post, filePath
            ).run()
        }
        Log.i("checkVideoRes", "Download complete 2: ${file.name}")
    }
}
