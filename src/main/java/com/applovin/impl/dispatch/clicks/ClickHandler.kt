package com.applovin.impl.dispatch.clicks

import app.adapter.AlbumViewHolder
import app.adapter.MediaListAdapter
import adflow.AdDismissCallback
import app.ads.AdManager
import app.ads.AdPlacement
import app.download.jobs.AppLogger
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import availability.AdAvailability
import app.binding.VideoPlayerBinding
import browser.TabIntent
import browser.TabIntentBuilder
import com.applovin.impl.dispatch.clicks.nested.handlers.NestedClickHandler
import com.applovin.impl.sdk.DeferredTask
import com.applovin.exoplayer2.runnables.DelayedTask
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.atul.musicplayer.activities.SelectedArtistActivity
import com.google.android.material.datepicker.DatePickerSheet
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
import dialogs.PopupActionListener
import app.dialogs.RateUsDialog
import helpers.ActionRunner
import io.paperdb.R
import java.util.Locale
import links.AppLinkOpener
import listeners.AlbumSelectionListener
import app.music.model.Album
import app.videoplayer.VideoPlayerController
import app.download2.AppPrefs
import screens.ScreenAction
import screens.ScreenItem
import app.download3.ExitBottomSheetDialog
import app.download3.HowToDownloadDialog
import splash.ActivityCallback
import tasks.ActivityUtils
import tasks.DownloaderItem
import app.tasks.ShowAnimator
import util.AppUtils

/**
 * One listener serves many buttons. kind picks the branch, and target must match that branch's
 * cast, or onClick throws ClassCastException. Kinds with no branch of their own, 26 included,
 * reach the final else.
 */
class ClickHandler(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) { //@formatter:off
        when (kind) {
        0 -> GuideButtonClickListener.onViewClick(target as GuideButtonClickListener, view)
        1 -> NestedClickHandler.onViewClick(target as NestedClickHandler, view)
        2 -> MaxNativeAdView.onViewClick(target as MaxNativeAd, view)
        3 -> {
                val holder = target as AlbumViewHolder
                val m = (holder.listAdapter.extra as AlbumSelectionListener)
                // The holder must still be bound. A position of -1 makes the lookup throw.
                val album = (holder.listAdapter.items as List<*>)[holder.adapterPosition] as Album
                m as SelectedArtistActivity
                with(m) {
                    // The list is cleared and refilled in place rather than replaced, then the
                    // whole adapter is redrawn.
                    songs.clear()
                    songs.addAll(album.music)
                    songsAdapter.notifyDataSetChanged()
                    titleView.text = album.title
                    // Counts use the default locale's digits, e.g. an album of 12 tracks shows "12
                    // Songs".
                    countView.text = String.format(Locale.getDefault(),
                        "%d Songs",
                        album.music.size)
                }
            }
        4 -> {
            val picker = target as DatePickerSheet
            picker.updateHeader()
            throw NullPointerException()
        }

        5 -> {
            val item = target as DownloaderItem
            // Nothing happens when the field is absent. The state is refreshed only after
            // clearing.
            item.editText?.let {
                it.text?.clear()
                item.refreshState()
            }
        }
        6 -> (target as ShowAnimator).show()
        7 -> {
            val utils = target as ActivityUtils
            // Returns early when there is no field. The selection end is captured before the
            // transformation swap and restored after it. -1 means no selection and is not
            // restored.
            val cursor = utils.editText?.run { selectionEnd } ?: return
            with(utils) {
                // Toggles between masked password characters and plain text.
                if (editText?.transformationMethod is PasswordTransformationMethod) editText?.transformationMethod = null else editText?.transformationMethod = PasswordTransformationMethod.getInstance()
                if (cursor >= 0) editText?.setSelection(cursor)
                refreshState()
            }

        }
        8 -> {
            val opener = target as AppLinkOpener
            val context = view.context
            val url: String = opener.tinyDB.getString("app_url", "")
            val builder = TabIntentBuilder()
            if (context != null) {
                // Toolbar takes the theme's primary color, forced fully opaque
                val value = TypedValue()
                context.theme.resolveAttribute(R.attr.colorPrimary, value, true)
                // e.g. a resolved color of 0x3F51B5 becomes 0xFF3F51B5.
                builder.colorParams.toolbarColor = value.data or -0x1000000
            }
            val tabIntent: TabIntent = builder.build()
            // Without a context the intent is built but never launched.
            if (context != null) {
                tabIntent.launchUrl(context, Uri.parse(url))
            }
        }
        9 -> {
            val dialog = target as RateUsDialog
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        10-> {
            val dialog = target as AllowDialog
            // The dialog's listener must be a ContextListenerHolder. Its context is still used
            // after the dismiss.
            val requester = dialog.listener as ContextListenerHolder
            dialog.dismiss()
            val context = requester.context
            val prefs = AppPrefs(context).prefs!!
            // Once a permission is permanently denied the system no longer shows its prompt, so
            // the user is sent to this app's details settings instead.
            if (prefs.getBoolean("isPermissionDeniedPermanently", false)) {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            } else {
                val listener: DexterBuilder.SinglePermissionListener = Dexter.withContext(context)
                    .withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                // Otherwise the storage permission is requested, and the result goes to the
                // requester's callback.
                listener.withListener(PermissionCallbackListener(context, requester.listener)).check()
            }
        }
        11-> (target as PopupActionListener).dismiss()
        12->(target as VideoPlayerController).run{
            when(view.id){
                AppR.id.app_video_replay_icon -> {
                    videoView?.seekTo(0)
                    videoView?.start()
                    (fragment.hostActivity as VideoPlayerActivity).let {
                        // Swiping between videos is enabled again once replay starts.
                        it.exitHandled = false
                        (it.binding?.pager as ViewPager2?)?.isUserInputEnabled = true
                    }
                    playbackState = 4
                    togglePlayPause()
                }
                AppR.id.app_video_jump_next -> activityHolder!!.host.run {
                    // Jumps are in milliseconds, e.g. from 30000 forward goes to 40000 and back
                    // goes to 20000. The current position must be non-null, or the !! throws.
                    playerController?.videoView?.seekTo((bindingHolder?.binding as VideoPlayerBinding?)?.videoView?.currentPosition!! + 10000)
                    playerController?.showControlsWithTransitions(false)
                }
                AppR.id.app_video_back_jump -> activityHolder!!.host.run {
                    playerController?.videoView?.seekTo((bindingHolder?.binding as VideoPlayerBinding?)?.videoView?.currentPosition!! - 10000)
                    playerController?.showControlsWithTransitions(false)
                }
                AppR.id.app_video_next -> activityHolder!!.navigateToNext()
                AppR.id.app_video_previous -> {
                    val activity = activityHolder!!.host.hostActivity as? VideoPlayerActivity
                    if (activity != null) {
                        val index = (activity.binding?.pager as ViewPager2?)?.currentItem
                        // Previous moves only when the pager is past the first page. At index 0
                        // nothing happens.
                        if (index != null && index > 0) {
                            AppUtils.logDebug("onPrevious: ", index - 1, "initViewCheckVideoIndex")
                            (activity.binding?.pager as ViewPager2?)?.let { pager -> VideoPlayerActivity.animatePagerTo(activity, pager, index - 1) }
                        }
                    }
                }
                AppR.id.app_video_fullscreen -> {
                    val activity = fragment.requireActivity()
                    // Orientation is toggled from the stored value, and the layout is switched to
                    // match.
                    if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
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
                    // The playback check runs 100 ms after the orientation request.
                    progressHandler.postDelayed(r, 100)
                }
                AppR.id.app_video_play -> {
                    Log.d("showControlsWithTransitionsCalled", "playButtonFunction: ")
                    togglePlayPause()
                    showControls()
                }
                AppR.id.app_video_lock -> setLocked(true)
                AppR.id.app_video_unlock -> setLocked(false)
            }
            // Runs after every id, including ones no branch matched.
            showControlsWithTransitions(false)
        }
        13-> (target as DownloadGuideActivity).finish()
        14-> {
            val activity = target as LanguageSettingsActivity
            try {
                // Tracking failures are swallowed so navigation still goes ahead.
                AppLogger.trackAdEvent("LanguageScreen", "BtnNext")
            } catch (e: Exception) {
            }
            UiHelper.handleClick(view)
            val placement = AdPlacement.SplashLanguageInterstitial
            // The non-short-circuit and evaluates all three checks. The interstitial is tried only
            // from the splash flow, with ads available and the user not ad-free.
            if (AdAvailability.isAvailable(activity) and !UiHelper.isAdFree(activity) and activity.isFromSplash) {
                val adManager = AdManager.instance
                if (adManager.isAdReady(placement)) {
                    AdManager.showInterstitial(adManager, activity, placement, null, AdDismissCallback(2, placement, activity), null, null,
                        ActivityCallback(activity, 1), 244)
                    // When the ad is shown, openNextScreen is not called here.
                    return
                }
            }
            activity.openNextScreen()
        }
        15-> (target as LoginActivity).disposeTask()
        16-> {
            val activity = target as SplashActivity
            val binding = activity.binding
            if (binding != null) {
                // Clicks while content is still loading only show a toast.
                if (binding.emptyFrame?.visibility == View.VISIBLE) {
                    Toast.makeText(activity,
                        activity.getString(AppR.string.txt_wait_content_loading),
                        Toast.LENGTH_SHORT).show()
                } else {
                    // The flag is stored before any of the continuation paths run.
                    AppPrefs(activity).putBoolean("FirstTimeDisplayedNew", true)
                    AppLogger.trackAdEvent("SplashScr", "GetStartedButton")
                    binding.topLayout.visibility = View.INVISIBLE
                    binding.emptyFrame.visibility = View.INVISIBLE
                    activity.findViewById<View>(AppR.id.progressView)?.visibility = View.VISIBLE
                    // With no ads available, or a splash already pending, it waits 2000 ms with
                    // mode 1 or 2. Otherwise initialization starts at once.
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
            // items must be a ScreenItem here, not a list.
            val screen = (listAdapter.items as ScreenItem).screen
            ActionRunner.runWith(screen, ScreenAction(screen, 5))
        }
        27 -> {
            val activity = (target as ExitBottomSheetDialog)
            try {
                activity.requireActivity().finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        28 -> {
            val dialog = target as HowToDownloadDialog
            try {
                dialog.dismissAndSkipAd()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else ->
        {
            val indicator = target as PasscodeViewWithIndicator
            // The check listener must be a LockViewActivity. It opens email retrieval and then
            // finishes itself.
            val activity = indicator.passwordCheckListener!! as LockViewActivity
            activity.startActivity(Intent(activity, RetrieveEmailActivity::class.java))
            activity.finish()
        }

    }
    }//@formatter:on
}
