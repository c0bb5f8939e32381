package models

import androidx.lifecycle.MutableLiveData
import app.download2.DownloadRepository
import com.google.android.gms.ads.nativead.NativeAd

/**
 * What the Home screen keeps between its views: the shared link waiting to be handled, the exit
 * native ad, the banner timer, and the app's repository (database, pending browser link).
 */
class HomeState(@JvmField val repository: DownloadRepository) {
    // The text shared to the app: MainActivity stores it in the repository (lastFilePath).
    var sharedLink: String?
        get() = repository.lastFilePath
        set(value) { repository.lastFilePath = value }
    // Facebook, Instagram and Snapchat links are handled (social platforms on).
    var isConversationMode = true
    var exitNativeAd: NativeAd?
        get() = repository.exitNativeAd
        set(value) { repository.exitNativeAd = value }
    var isExitNativeLoading: Boolean
        get() = repository.isExitNativeLoading
        set(value) { repository.isExitNativeLoading = value }
    var conversationPauseScreen = false
    var timerDuration = 30000L
    // Milliseconds left on the banner refresh timer (ExpiryCountDownTimer counts it down).
    @JvmField
    var remainingTime = 30000L
    var refreshConversationNative = false
    @JvmField
    val adsInitialized = androidx.lifecycle.g0_2<Boolean>()
    val networkState = MutableLiveData<Boolean>()
    // The download guide opens before a site's browser until its tutorial was shown.
    var showGuide = true
    // Facebook's page button is added on every resource load too (else once a page has finished).
    var resourceCheckEnabled = false
    // Set while the Home banner loads; BannerAdCallback 0 clears it once the banner is in.
    var isBannerLoading = false
    // true once a pasted post was read and its quality sheet is on the way.
    val loading = MutableLiveData<Boolean>()
    var downloadSource: String = "home"
        private set

    fun setDownloadSource(source: String) {
        downloadSource = source
    }
}
