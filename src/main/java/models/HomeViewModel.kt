package models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.AppDatabase
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The Home screen's view model: its state outlives the fragment's views.
 */
class HomeViewModel(database: AppDatabase) : ViewModel() {
    @JvmField
    val state = HomeState(database)
}

/**
 * What the Home screen keeps between its views: the shared link waiting to be handled, the exit
 * native ad, the banner timer, and the database the recent downloads come from.
 */
class HomeState(@JvmField val repository: AppDatabase) {
    var sharedLink: String? = null
    // Facebook, Instagram and Snapchat links are handled (social platforms on).
    var isConversationMode = true
    var exitNativeAd: NativeAd? = null
    var isExitNativeLoading = false
    var conversationPauseScreen = false
    var timerDuration = 30000L
    val networkState = MutableLiveData<Boolean>()
    // The download guide opens before a site's browser until its tutorial was shown.
    var showGuide = true
    // true while a pasted link is being checked.
    val statusLiveData = MutableLiveData<Boolean>()
    var downloadSource: String = "home"
        private set

    fun setDownloadSource(source: String) {
        downloadSource = source
    }
}
