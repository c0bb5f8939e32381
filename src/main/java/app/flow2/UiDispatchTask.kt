/*
 * Carries a numeric kind and two untyped values; run() picks a branch by kind, casts target and
 * argument to the types that branch expects, and acts on browser screens, vault lists, the home
 * fragment or a video player. Most clipboard branches share one pattern: read the clipboard, store
 * the text in a Kotlin Ref.ObjectRef so the code that built the task can see it, then load a page
 * if the text passes that screen's own URL check. Other branches pass work on through
 * UiThreadRunner with a PrivacyOptionsAction or ActionHandler, or launch a download coroutine. The
 * caller must pair each kind with values of matching types, because a mismatch throws
 * ClassCastException inside run().
 */
package app.flow2

import home.AdFragment as HomeFragment
import app.ui.VideoItemFragment
import android.app.Activity
import android.util.Log
import threading.UiThreadRunner
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalVideoModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.DailyMotionBrowserFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity
import app.social.download.CookieCallback
import app.download.checkInitialDownload
import app.model.Platform
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.browser.tasks.PintrestWebViewClient
import app.actions.ActionHandler
import app.download4.AppUtils
import validation.AdAvailability
import kotlin.jvm.internal.Ref

/**
 * Runs one of several small callbacks, chosen by [kind], with the two captured values.
 */
@Suppress("UNCHECKED_CAST")
class UiDispatchTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        // The when has no else branch, so a kind with no branch falls through with no effect.
        when (kind) {
            0 -> {
                val splashActivity = target as SplashActivity
                val activity = argument as Activity
                // Posts a PrivacyOptionsAction built from both values through UiThreadRunner, with
                // the splash activity as host; this branch does nothing else itself.
                UiThreadRunner.runOnUiThread(splashActivity, PrivacyOptionsAction(activity, splashActivity))
            }
            1 -> {
                // The ObjectRef is shared with whoever created this task, so writing element hands
                // the clipboard text back to that code even when the URL check then fails.
                val newClipboardText = target as Ref.ObjectRef<String?>
                val dailyMotionBrowserFragment = argument as DailyMotionBrowserFragment
                // The double-bang throws NullPointerException if getClipboardText returns null,
                // before anything is stored in the ref.
                val text = AppUtils.getClipboardText(dailyMotionBrowserFragment)!!
                newClipboardText.element = text
                if (AdAvailability.isValidUrl(text)) {
                    // The class-wide searchUrl is passed here, not the text just read. The
                    // double-bang throws if it is still null after isValidUrl returned true.
                    dailyMotionBrowserFragment.loadPage(DailyMotionBrowserFragment.searchUrl!!)
                }
            }
            2 -> {
                val newClipboardText = target as Ref.ObjectRef<String?>
                val facebookBrowserActivity = argument as FacebookBrowserActivity
                val text = AppUtils.getClipboardText(facebookBrowserActivity)!!
                newClipboardText.element = text
                // Same pattern as kind 1: the text is tested by isFacebookUrl, but the page loaded
                // is the class-wide pendingUrl, which throws if it is still null.
                if (facebookBrowserActivity.isFacebookUrl(text)) {
                    facebookBrowserActivity.loadUrlToWebView(FacebookBrowserActivity.pendingUrl!!)
                }
            }
            3 -> {
                val instagramBrowserActivty = target as InstagramBrowserActivty
                val linkUrl = argument as String
                val post = LocalPostModel()
                // The fresh post is installed as lastEntry before it is filled, so both links are
                // written through lastEntry, and originalLink and downloadLink get the same
                // captured URL.
                instagramBrowserActivty.lastEntry = post
                post.platform = 0
                instagramBrowserActivty.lastEntry?.originalLink = linkUrl
                instagramBrowserActivty.lastEntry?.downloadLink = linkUrl
                val viewModel = instagramBrowserActivty.viewModel
                // The activity is the download's TaskCallback; nothing runs on completion.
                viewModel.viewModelScope.launch {
                    // lastEntry is read when the coroutine body runs, not taken from the local
                    // post, and the launch is tied to viewModelScope, so it is cancelled if the
                    // ViewModel is cleared.
                    checkInitialDownload(
                        Platform.INSTAGRAM, instagramBrowserActivty.lastEntry!!, null, null, false,
                        instagramBrowserActivty, viewModel, instagramBrowserActivty
                    ) {}
                }
            }
            4 -> {
                val newClipboardText = target as Ref.ObjectRef<String?>
                val linkedInBrowserActivity = argument as LinkedInBrowserActivity
                // There is no double-bang here, unlike the other clipboard branches, so a null
                // result is stored in the ref and passed to isLinkedInUrl as it is.
                val text = AppUtils.getClipboardText(linkedInBrowserActivity)
                newClipboardText.element = text
                if (linkedInBrowserActivity.isLinkedInUrl(text)) {
                    // Loads the class-wide currentUrl rather than the clipboard text, and throws
                    // if currentUrl is null.
                    linkedInBrowserActivity.loadPage(LinkedInBrowserActivity.currentUrl!!)
                }
            }
            5 -> {
                val newClipboardText = target as Ref.ObjectRef<String?>
                val pintrestBrowserActivity = argument as PintrestBrowserActivity
                val text = AppUtils.getClipboardText(pintrestBrowserActivity)!!
                newClipboardText.element = text
                if (pintrestBrowserActivity.isPinterestUrl(text)) {
                    pintrestBrowserActivity.loadPage(PintrestBrowserActivity.currentUrl!!)
                }
            }
            6 -> {
                val pintrestBrowserActivity2 = target as PintrestBrowserActivity
                val webViewClient = argument as PintrestWebViewClient
                // Defers to ActionHandler with code 14 on the UI thread, passing the activity and
                // the WebViewClient; what that code does is decided inside ActionHandler.
                UiThreadRunner.runOnUiThread(pintrestBrowserActivity2, ActionHandler(14, pintrestBrowserActivity2, webViewClient))
            }
            7 -> {
                val newClipboardText = target as Ref.ObjectRef<String?>
                val twitterBrowserActivity = argument as TwitterBrowserActivity
                val text = AppUtils.getClipboardText(twitterBrowserActivity)!!
                newClipboardText.element = text
                if (twitterBrowserActivity.isAllowedUrl(text)) {
                    // The class-wide searchUrl is passed here without a null assertion, unlike the
                    // other browser branches.
                    twitterBrowserActivity.resetAndLoad(TwitterBrowserActivity.searchUrl)
                }
            }
            8 -> {
                val twitterBrowserActivity2 = target as TwitterBrowserActivity
                val script = argument as String
                // The safe call skips evaluation when webView is null; the script's result goes to
                // a CookieCallback built with 6.
                twitterBrowserActivity2.webView?.evaluateJavascript(script, CookieCallback(6))
            }
            9 -> {
                val downloadedVideosActivity = target as DownloadedVideosActivity
                // Kinds 9 and 10 differ only in the activity and the handler code; the argument is
                // cast to List<*>, so its element type is not checked here.
                UiThreadRunner.runOnUiThread(downloadedVideosActivity, ActionHandler(16, argument as List<*>, downloadedVideosActivity))
            }
            10 -> {
                val privateVaultActivity = target as PrivateVaultActivity
                UiThreadRunner.runOnUiThread(privateVaultActivity, ActionHandler(17, argument as List<*>, privateVaultActivity))
            }
            11 -> {
                val newClipboardText = target as Ref.ObjectRef<String?>
                val homeFragment = argument as HomeFragment
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the task runs.
                val context = homeFragment.requireContext()
                val text = AppUtils.getClipboardText(context)
                newClipboardText.element = text
                // The second flag is passed as false to both checkPastedText and submitLinkFromInput.
                if (homeFragment.checkPastedText(text, false)) {
                    homeFragment.submitLinkFromInput(false)
                    // The analytics event is logged only after the link has been submitted.
                    analytics.AnalyticsLogger.logEvent("HomeScreen", "copy link")
                }
            }
            12 -> {
                val videoItemFragment = target as VideoItemFragment
                // The model is cast as nullable, but the double-bang below dereferences it
                // whenever a player controller exists; with no controller a null model is never
                // touched.
                val model = argument as LocalVideoModel?
                val videoPlayerController = videoItemFragment.playerController
                if (videoPlayerController != null) {
                    val progress = model!!.progress
                    val videoView = videoPlayerController.videoView
                    // Seeks the player's view to the model's saved progress, converted with toInt,
                    // and then shows the controls.
                    videoView!!.seekTo(progress.toInt())
                    Log.d("showControlsWithTransitionsCalled", "seekTo: ")
                    videoPlayerController.showControls()
                }
                // 1 is Configuration.ORIENTATION_PORTRAIT
                if (videoItemFragment.resources.configuration.orientation == 1) {
                    // The layout step sits outside the controller check and uses safe calls, so it
                    // runs even when the seek was skipped and does nothing if playerController is
                    // null.
                    videoItemFragment.playerController?.setFullWidthLayout()
                } else {
                    videoItemFragment.playerController?.setFullHeightLayout()
                }
            }
            // (Kinds 13 to 25 and the rest were Unity Ads and Vungle SDK helpers the optimizer merged
            // in; nothing in the app builds them.)
        }
    }
}
