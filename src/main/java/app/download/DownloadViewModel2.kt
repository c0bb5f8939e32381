package app.download

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.download2.DownloadRepository
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Firebase.RemoteAdSettings

class DownloadViewModel2(
    @JvmField val repository: DownloadRepository
) : ViewModel() {
    /**
     * Mutable and public, so any holder can post the parsed remote ad settings.
     */
    val resultLiveData = MutableLiveData<RemoteAdSettings>()
}
