package app.download

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.download2.DownloadRepository
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel

class DownloadViewModel2(
    private val repository: DownloadRepository
) : ViewModel() {
    /**
     * Mutable and public, so any holder can post a LocalPostModel.
     */
    val resultLiveData = MutableLiveData<LocalPostModel>()
}
