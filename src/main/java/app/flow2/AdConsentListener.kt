/*
 * Handles two asynchronous results on the splash screen. When consent info cannot be updated, it
 * requests the language native ad with false. When that native ad loads, it is tracked, stored in
 * the repository, and announced by setting navigationLiveData to true.
 */
package app.flow2

import android.util.Log
import app.download4.showMessage
import app.network.exchange.AdErrorFactory
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity

class AdConsentListener(val activity: SplashActivity) : NativeAd.OnNativeAdLoadedListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError?) {
        Log.e("abc", "abc-2 " + formError?.message)
        activity.loadLanguageNativeAd(false)
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        Log.d("TAG", "loadBottomNativeAdLanguages: ")
        // Any exception here is caught and dropped, so a failure before the last assignment leaves
        // navigationLiveData unchanged.
        try {
            activity.showMessage("LANGUAGE_NATIVE_AD loaded")
            val native = activity.resources.getString(R.string.Language_Selection_Native)
            AdErrorFactory.trackNativeAd(ad, native, "native", "LanguageNative")
            activity.viewModel.repository.nativeAd = ad
            // This is set last so observers see the stored ad.
            // LiveData.value must be set on the main thread.
            activity.viewModel.repository.navigationLiveData.value = true
        } catch (e: java.lang.Exception) {
        }
    }
}
