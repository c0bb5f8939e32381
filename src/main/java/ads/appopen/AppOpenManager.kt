/*
 * Tracks the foreground activity and, each time the process reaches ON_START, schedules an
 * AppOpenTask that decides whether to show a cached app open ad or fetch a new one. The
 * constructor registers the instance for activity callbacks and for the process lifecycle, and
 * destroying MainActivity undoes both. loadAd stores an AppOpenLoadCallback, which on success
 * writes appOpenAd and loadTime and reads currentActivity. isAdAvailable then treats that ad as
 * usable for four hours. appOpenAd, currentActivity and isShowingAd are shared mutable state that
 * AppOpenTask also reads and writes.
 */
package ads.appopen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.ApplicationClass
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import java.util.Date
import app.ads.AdPlacement
import app.download4.AppUtils
import availability.AdAvailability

/**
 * Loads and shows app open ads.
 */
class AppOpenManager(myApplication: ApplicationClass, AD_UNIT_ID: String) : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    val application: ApplicationClass = myApplication
    val adUnitId: String = AD_UNIT_ID
    /**
     * Set by AppOpenLoadCallback.onAdLoaded and cleared when the ad is dismissed, fails to show,
     * or MainActivity is destroyed.
     */
    var appOpenAd: AppOpenAd? = null
    var loadCallback: AppOpenLoadCallback? = null
    /**
     * Wall-clock milliseconds of the last successful load, compared against the current time in
     * isAdAvailable.
     */
    var loadTime: Long = 0
    var currentActivity: Activity? = null
    /**
     * True only while the ad's full-screen content is up; the callback attached in AppOpenTask
     * sets and clears it.
     */
    var isShowingAd: Boolean = false

    init {
        /**
         *  Constructor.
         *
         * @param myApplication the application class.  Use this to register lifecycle callbacks.
         */

        application.registerActivityLifecycleCallbacks(this)
        // Registration happens in the constructor, so every instance created adds its own
        // observers and posts its own delayed task on each ON_START.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun loadAd() {
        // A missing remote config does not block loading; only a config with isAdShow false does.
        val adConfig = AdPlacement.AppLevelOpenApp.adConfig.fetchAdConfigFromRemote("AppLevelOpenApp")

        if (adConfig != null) {
            if (!adConfig.isAdShow) return
        }

        if (!AdAvailability.isAvailable(application.getApplicationContext())) {
            return
        }
        // Do not load an ad while an unused one is still available.

        if (isAdAvailable() || AppUtils.isPremiumUser(application)) {
            // Returning here keeps a fresh cached ad from being replaced, and premium users never
            // trigger a request.
            return
        }


        loadCallback=AppOpenLoadCallback(this)
        val request = AdRequest.Builder().build()
        // Clears the startup flag that onStart raised, before the request goes out.
        isStartup=false
        loadCallback?.let {
            AppOpenAd.load(application, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, it)
        }
    }


    /**
     * Check if ad exists and can be shown.
     */
    fun isAdAvailable(): Boolean {
        if (appOpenAd == null) {
            return false
        }

        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000

        // Ads expire four hours after loadTime: 4 × 3,600,000 = 14,400,000 ms, so an ad loaded 3 h
        // 59 m ago is available and one loaded exactly 4 h ago is not.
        return dateDifference < numMilliSecondsPerHour * 4
    }



    /**
     * ActivityLifecycleCallback methods.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        android.support.v4.media.session.a_2.v("onActivityStarted ", activity.localClassName, "ON_ACTIVITY_OPEN_ADD")
        // The started or resumed activity becomes the target for showing the ad and supplies the
        // class name logged with a loaded ad.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        android.support.v4.media.session.a_2.v("onActivityResumed ", activity.localClassName, "ON_ACTIVITY_OPEN_ADD")
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a newer activity that started before this one was destroyed.
        if (currentActivity === activity) {
            currentActivity = null
        }
        // Destroying MainActivity drops the cached ad and detaches this manager from both
        // lifecycles, so this instance schedules no further ON_START tasks.
        if (activity is MainActivity) {
            appOpenAd = null
            run {
                application.unregisterActivityLifecycleCallbacks(this)
                ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }

    /**
     * Fires when the process as a whole comes to the foreground, not once per activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        isStartup=true
        Log.d(TAG, "onStart")


        val handler = Handler(Looper.getMainLooper())
        // Posted with a 500 ms delay on the main thread; AppOpenTask reads currentActivity when it
        // runs, not at this point.
        handler.postDelayed(AppOpenTask(this, 0), 500)
    }

    companion object {
        /**
         * Raised by onStart and lowered by loadAd and by AppOpenTask when no ad can be shown.
         */
        @JvmField
        var isStartup=false
        private const val TAG = "AppOpenManager"

        /**
         * Read by AppOpenTask; when false, the kind 0 task does nothing after its config check.
         */
        @JvmField
        var isEnabled = true

        @JvmField
        var isInitialized = false

        // Set around the app's own trips out (share, store, browser) and back.
        @JvmField
        var skipAppOpenAd = false
    }
}
