/*
 * Routes a click to one of many screen actions, picked by the kind number fixed at construction.
 * The target must be the type that the chosen branch casts it to, or the cast throws
 * ClassCastException when the click happens. Each branch reads and changes state on its target:
 * preferences, dialogs, the video controller or activities. Any kind not listed, including 11 and
 * 26, falls to the passcode branch at the end. Kind 12 switches again on the clicked view's id,
 * and kind 16 can hand off to DelayedTask kind 4 for the splash init step.
 */
package com.applovin.impl.dispatch.clicks

import app.adapter.MediaListAdapter
import app.network.exchange.AdErrorFactory
import app.ads.AdManager
import app.ads.AdPlacement
import app.ui.HomeCallbacks
import threading.UiThreadRunner
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import availability.AdAvailability
import app.binding.VideoPlayerBinding
import com.applovin.impl.sdk.d0_2 as DeferredTask
import com.applovin.exoplayer2.runnables.DelayedTask
import com.karumi.dexter.Dexter
import com.karumi.dexter.DexterBuilder
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R as AppR
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.DownloadGuideActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LanguageSettingsActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LoginActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.VideoPlayerActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.DailyMotionBrowserFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.LockViewActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.RetrieveEmailActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.SetupCodeActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.passcode.PasscodeViewWithIndicator
import app.download4.ContextListenerHolder
import app.download4.PermissionCallbackListener
import common.UiHelper
import app.dialogs.AllowDialog
import app.dialogs.RateUsDialog
import java.util.Locale
import app.videoplayer.VideoPlayerController
import app.download2.AppPrefs
import app.download3.ExitBottomSheetDialog
import app.download3.HowToDownloadDialog
import app.download4.logDebug
import app.download4.AppUtils

/**
 * Both fields are public JVM fields and are read only in onClick, so one listener always does the
 * same action on the same target.
 */
class ClickHandler(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) { //@formatter:off
        when (kind) {
        8 -> {
            val prefs = target as AppPrefs
            val context = view.context
            val url: String = prefs.getString("app_url", "")!!
            // The update link opens in the browser (custom tabs are not in the build).
            if (context != null) {
                // ACTION_VIEW lets the system choose which app opens the parsed URL.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        9 -> {
            val dialog = target as RateUsDialog
            // A failure while dismissing is printed and swallowed, so the click itself never
            // throws.
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        10-> {
            val dialog = target as AllowDialog
            // The dialog's listener must be a ContextListenerHolder. It supplies the context used
            // for prefs and Dexter, and the callback that is wrapped in
            // PermissionCallbackListener.
            val requester = dialog.listener as ContextListenerHolder
            dialog.dismiss()
            val context = requester.context
            val prefs = AppPrefs(context).prefs!!
            // If a permanent denial is recorded, the user is sent to this app's details page in
            // system settings. Otherwise Dexter requests WRITE_EXTERNAL_STORAGE and reports back
            // to the holder's listener.
            if (prefs.getBoolean("isPermissionDeniedPermanently", false)) {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // The package-scheme URI carrying this app's package name selects whose settings
                // page opens.
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            } else {
                val listener: DexterBuilder.SinglePermissionListener = Dexter.withContext(context)
                    .withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                listener.withListener(PermissionCallbackListener(context, requester.listener)).check()
            }
        }
        // Whichever id branch runs, including an id that matches nothing,
        // showControlsWithTransitions(false) still runs after the inner when, unless an earlier
        // step throws.
        12->(target as VideoPlayerController).run{
            when(view.id){
                // Replay rewinds to 0 and starts playback, clears exitHandled and re-enables
                // swiping on the host pager. It sets playbackState to 4 before togglePlayPause, so
                // the toggle acts on that state.
                AppR.id.app_video_replay_icon -> {
                    videoView?.seekTo(0)
                    videoView?.start()
                    (fragment.hostActivity as VideoPlayerActivity).let {
                        it.exitHandled = false
                        (it.binding?.viewPager as ViewPager2?)?.isUserInputEnabled = true
                    }
                    playbackState = 4
                    togglePlayPause()
                }
                AppR.id.app_video_jump_next -> activityHolder!!.host.run {
                    // Seeks 10000 ms ahead of the player binding's current position, so from 25000
                    // ms it seeks to 35000. The !! throws if the binding or its video view is
                    // null.
                    playerController?.videoView?.seekTo((binding?.player as VideoPlayerBinding?)?.videoView?.currentPosition!! + 10000)
                    playerController?.showControlsWithTransitions(false)
                }
                AppR.id.app_video_back_jump -> activityHolder!!.host.run {
                    // Works like jump-next but subtracts 10000 ms, so from 25000 ms it seeks to
                    // 15000.
                    playerController?.videoView?.seekTo((binding?.player as VideoPlayerBinding?)?.videoView?.currentPosition!! - 10000)
                    playerController?.showControlsWithTransitions(false)
                }
                AppR.id.app_video_next -> activityHolder!!.navigateToNext()
                AppR.id.app_video_previous -> {
                    val activity = activityHolder!!.host.hostActivity as? VideoPlayerActivity
                    if (activity != null) {
                        val index = (activity.binding?.viewPager as ViewPager2?)?.currentItem
                        // The index > 0 check keeps the first page from scrolling to -1. At index
                        // 3, for example, the pager scrolls smoothly to page 2.
                        if (index != null && index > 0) {
                            logDebug("initViewCheckVideoIndex", "onPrevious: " + (index - 1))
                            (activity.binding?.viewPager as ViewPager2?)?.let { pager -> with(activity) { pager.smoothScrollTo(index - 1) } }
                        }
                    }
                }
                AppR.id.app_video_fullscreen -> {
                    val activity = fragment.requireActivity()
                    // Landscape switches to portrait with the full-width layout. Any other
                    // orientation value switches to landscape with the full-height layout.
                    if (getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    {
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        setFullWidthLayout()
                    } else
                    {
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        setFullHeightLayout()
                    }
                    Log.d("TAG", "toggleFullScreen: doApplyPlaybackCheck")
                    val r = DeferredTask(26, activity, this)
                    progressHandler.removeCallbacks(r)
                    // The follow-up task is posted 100 ms after the orientation request is made.
                    progressHandler.postDelayed(r, 100)
                }
                AppR.id.app_video_play -> {
                    Log.d("showControlsWithTransitionsCalled", "playButtonFunction: ")
                    // Play toggles playback and shows the controls before the shared call after
                    // the inner when.
                    togglePlayPause()
                    showControls()
                }
                // The lock and unlock ids pass true and false to setLocked.
                AppR.id.app_video_lock -> setLocked(true)
                AppR.id.app_video_unlock -> setLocked(false)
            }
            showControlsWithTransitions(false)
        }
        13-> (target as DownloadGuideActivity).finish()
        14-> {
            val activity = target as LanguageSettingsActivity
            try {
                // An analytics failure is ignored so that it cannot stop navigation.
                AdErrorFactory.logEvent("LanguageScreen", "BtnNext")
            } catch (e: Exception) {
            }
            AppUtils.disableViewTemporarily(view)
            val placement = AdPlacement.SplashLanguageInterstitial
            // The non-short-circuit and evaluates all three checks. The interstitial is tried only
            // when ads are available, the user is not ad-free and the screen was not opened from
            // settings. When opened from settings, for example, control goes straight to
            // navigateToHome.
            if (AdAvailability.isAvailable(activity) and !UiHelper.isAdFree(activity) and !activity.isFromSettings) {
                val adManager = AdManager
                // If the ad is not ready, control falls through to navigateToHome below, so home
                // is reached on every path.
                if (adManager.isAdReady(placement)) {
                    // Dismissed or not shown, the ad hands on to the next screen.
                    AdManager.showSplashAd(activity, placement,
                        onDismissed = { activity.navigateToHome() }, onFailed = { activity.navigateToHome() })
                    // When the ad is shown, navigateToHome is not called here.
                    return
                }
            }
            activity.navigateToHome()
        }
        15-> (target as LoginActivity).disposeTask()
        16-> {
            val activity = target as SplashActivity
            val binding = activity.binding
            if (binding != null) {
                // While emptyFrame is visible, a txt_wait_content_loading toast is shown and
                // nothing else happens.
                if (binding.emptyFrame?.visibility == View.VISIBLE) {
                    Toast.makeText(activity,
                        activity.getString(AppR.string.txt_wait_content_loading),
                        Toast.LENGTH_SHORT).show()
                } else {
                    // Records the first display, logs the event, hides the top layout and empty
                    // frame, and shows progress before choosing how to move on.
                    AppPrefs(activity).putBoolean("FirstTimeDisplayedNew", true)
                    AdErrorFactory.logEvent("SplashScr", "GetStartedButton")
                    binding.topLayout.visibility = View.INVISIBLE
                    binding.emptyFrame.visibility = View.INVISIBLE
                    activity.findViewById<View>(AppR.id.progressView)?.visibility = View.VISIBLE
                    // With no ad availability, the splash forwards in mode 1 after 2000 ms. If an
                    // init is already pending, it forwards in mode 2 after 2000 ms. Otherwise
                    // DelayedTask kind 4 sets isSplashPending and starts SplashInitLambda with an
                    // 8000 LongRef and flag true.
                    if (!AdAvailability.isAvailable(activity)) {
                        activity.scheduleForward(1, 2000L)
                    } else if (activity.isSplashPending) {
                        activity.scheduleForward(2, 2000L)
                    } else {
                        // The init step (DelayedTask kind 4) runs now, as a first launch.
                        DelayedTask(4, activity, true).run()
                    }
                }
            }
        }
        // Kinds 17 to 21 forward to the browser screen's onBackPressed, and kinds 22 to 24 finish
        // the locker screens.
        17-> (target as DailyMotionBrowserFragment).onBackPressed()
        18-> (target as FacebookBrowserActivity).onBackPressed()
        19-> (target as LinkedInBrowserActivity).onBackPressed()
        20-> (target as PintrestBrowserActivity).onBackPressed()
        21-> (target as TwitterBrowserActivity).onBackPressed()
        22 -> (target as LockViewActivity).finish()
        23 -> (target as RetrieveEmailActivity).finish()
        24 -> (target as SetupCodeActivity).finish()
        25 -> {
            val listAdapter = target as MediaListAdapter
            // Recent downloads' "see all" row: Home switches the main pager to Downloads.
            val screen = listAdapter.clickItemListener.fragment
            // HomeCallbacks is built with action 5 and run through UiThreadRunner against the
            // fragment's activity.
            UiThreadRunner.run(screen.activity, HomeCallbacks(screen, 5))
        }
        27 -> {
            val activity = (target as ExitBottomSheetDialog)
            try {
                // requireActivity throws when the sheet is not attached. The catch prints the
                // error, and the exit click then does nothing.
                activity.requireActivity().finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        28 -> {
            val dialog = target as HowToDownloadDialog
            try {
                // As with kind 9, a failure here is printed rather than thrown.
                dialog.dismissAndSkipAd()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else ->
        {
            // Any unmatched kind lands here. The indicator's passwordCheckListener must be a
            // LockViewActivity, which opens RetrieveEmailActivity and then finishes, so going back
            // does not return to the lock screen.
            val indicator = target as PasscodeViewWithIndicator
            val activity = indicator.passwordCheckListener!! as LockViewActivity
            activity.startActivity(Intent(activity, RetrieveEmailActivity::class.java))
            activity.finish()
        }

    }
    }//@formatter:on
}
