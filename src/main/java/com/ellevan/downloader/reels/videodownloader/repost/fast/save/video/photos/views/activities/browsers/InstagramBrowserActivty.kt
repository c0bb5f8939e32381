/*
 * Runs an in-app Instagram browser and hands most of its work to task and callback objects.
 * onCreate sets the Instagram ad type, creates a DownloaderItem and starts a network check.
 * onResume reads the saved login flag and posts InstagramBrowserTask 600 ms later.
 * processPendingUrls moves the repository's lastFilePath and lastUrl into the search field and
 * WebView, each time calling refreshConnectionState, which demands storage permission before its
 * network check. onDestroy unregisters any network callback and tears the WebView down.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager

import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel

import app.util.BrowserHost

import app.download.DownloadViewModel

import app.download2.AppPrefs

import helpers.DownloaderItem

import app.model.Platform

import databinding.FragmentInstagramBinding

import app.support.NetworkListener

import app.callbacks2.TaskCallback

import app.browser.tasks.InstagramBrowserAction
import app.browser.tasks.InstagramBrowserTask
import app.browser.tasks.BrowserCallback2
import app.browser.tasks.InstagramDownloadCallback

import app.download4.AppUtils
import app.download4.logDebug
import app.download4.showPermissionDialog

import org.koin.androidx.viewmodel.ext.android.viewModel

class InstagramBrowserActivty : BrowserHost(), TaskCallback {

    var binding: FragmentInstagramBinding? = null
    val viewModel by viewModel<DownloadViewModel>()
    override val logTag = "InsgramBrowser"
    var helper: DownloaderItem? = null
    var networkCallback: NetworkListener? = null
    var connectivityManager: ConnectivityManager? = null
    var loginPrompted = false
    var loaded = false
    var post: LocalPostModel? = null
    var pendingUrlsProcessed = false
    var hasConnected = false
    var negativeResult = false
    var networkLost = false
    var flagG = false
    var lastEntry: LocalPostModel? = null
    var isLoggedIn = false
    var cookies: String? = null
    var sessionId: String? = null
    var userId: String? = null
    var savedCookies: String? = null

    override fun onBackPressed() {
        binding?.webView?.let { e_2.n(it) }
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.repository.adType = Platform.INSTAGRAM

        binding = FragmentInstagramBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        logDebug(
            "MonetizationPlanTag", "InstagramBrowserActivty onCreate"
        )
        helper = DownloaderItem(this)

        // A failed service lookup is only printed and leaves connectivityManager null, which
        // onDestroy tolerates through its safe call.
        try {
            connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        } catch (ee: Exception) {
            ee.printStackTrace()
        }

        AppUtils.checkNetworkAvailability(
            this, InstagramBrowserAction(this, 2)
        )

    }

    override fun onDestroy() {
        logDebug("MonetizationPlanTag", "InstagramBrowserActivty onDestroy")
        super.onDestroy()
        // Unregisters only when a callback was stored in networkCallback and the manager was
        // obtained.
        networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
        binding?.webView?.let { e_2.n(it) }

        // History and cache, including disk files because of true, are cleared, and the page is
        // blanked before timers are paused and the view is destroyed. pauseTimers is process-wide
        // in WebView, so it also pauses timers of any other WebView in the app.
        binding?.webView?.let {

            it.clearHistory()
            it.clearCache(true)

            it.loadUrl("about:blank")

            it.freeMemory()

            it.pauseTimers()

            it.removeAllViews()

            it.destroy()
            e_2.n(it)

        }
    }

    override fun onPause() {
        super.onPause()


    }

    override fun onResume() {
        super.onResume()
        logDebug(
            "MonetizationPlanTag", "on resume it:" + this
        )
        checkLoginStatus()
        Handler(Looper.getMainLooper()).postDelayed(InstagramBrowserTask(this, 0), 600)
    }

    /**
     * Checks whether the device is connected to network or not.
     */

    private fun refreshConnectionState(checkState: Boolean) {
        // Without storage permission its dialog is shown and the download callback is not run; any
        // exception is swallowed.
        try {
            if (!AppUtils.hasStoragePermission(this)) {
                AppUtils.showPermissionDialog(
                    this, BrowserCallback2(this, 0)
                )
                return
            }
            AppUtils.checkNetworkAvailability(
                this, InstagramDownloadCallback(this)
            )

        } catch (e: Exception) {

        }
    }

    /**
     * Splits the cookie header for siteName on ";" and takes the first segment that contains
     * CookieName anywhere, so a longer name that includes it also matches. Example: header "a=1;
     * b=2" with name "b" gives segment " b=2", which splits into [" b", "2"], so the result is
     * "2". The result is null when there are no cookies or no match, and "" when the segment has
     * no value: "b=" splits to ["b"] once trailing empties are dropped.
     */
    fun getCookieValue(siteName: String, CookieName: String): String? {
        val cookieManager = CookieManager.getInstance()
        val cookies = cookieManager.getCookie(siteName)
        var temp: Array<String>? = null
        // set to the cookie you want then return it
        println("bazoka: cookie is ${if (cookies.isNullOrEmpty()) "empty" else "present"}")
        if (!cookies.isNullOrEmpty()) {
            for (ar1 in cookies.split(";".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()) {
                if (ar1.contains(CookieName)) {
                    temp = ar1.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    break
                }
            }
        }
        return temp?.getOrElse(1) { "" }
    }

    /**
     * url must be non-null whenever a binding exists, or the !! throws; with no binding the call
     * does nothing.
     */
    fun loadUrlToWebview(url: String?) {
        binding?.let { binding ->
            println("loadUrlTOWebview called: $url")
            binding.webView.loadUrl(url!!)
        }
    }

    /**
     * Login state is the "islogedin" boolean in AppPrefs, false when absent. If it is set, the
     * login layout is hidden and a network check runs with InstagramBrowserAction(this, 1).
     * Otherwise only loginPrompted is set.
     */
    fun checkLoginStatus() {
        val sharedPreferences = AppPrefs(this).prefs!!
        val isLogedIn = sharedPreferences.getBoolean("islogedin", false)
        if (isLogedIn) {
            logDebug("MonetizationPlanTag", "1")
            binding?.layoutLogin?.visibility = android.view.View.GONE
            AppUtils.checkNetworkAvailability(
                this, InstagramBrowserAction(this, 1)
            )
        } else {
            logDebug("MonetizationPlanTag", "2")
            loginPrompted = true
        }
    }


    /**
     * A denial does nothing. A grant re-enters refreshConnectionState, which checks the permission
     * again before the network check.
     */
    fun onPermissionResult(granted: Boolean) {
        if (granted) refreshConnectionState(true)
    }

    override fun onFinish() {
    }

    override fun onError(error: String?) {
    }

    override fun onStart2() {
    }

    companion object {
        var homeUrl = "https://www.instagram.com/"

        /**
         * Works only while the repository is processing. The three blocks test the current fields
         * in order, so one call can pass through more than one. With both fields null, the home
         * page is shown and loaded. With a file path, the path is shown and then cleared, and
         * lastUrl is loaded if set. The third block then still sees lastUrl, so the field ends up
         * showing lastUrl, the page loads a second time and refreshConnectionState runs twice.
         * Each block clears the field it used.
         */
        fun processPendingUrls(activty: InstagramBrowserActivty) {
            if (activty.viewModel.repository.isProcessing) {
                if (activty.viewModel.repository.lastFilePath == null && activty.viewModel.repository.lastUrl == null) {
                    activty.binding?.searchView?.searchEditText?.setText(homeUrl)
                    activty.loadUrlToWebview(homeUrl)
                    activty.refreshConnectionState(true)
                    activty.viewModel.repository.lastUrl = null
                }
                if (activty.viewModel.repository.lastFilePath != null) {
                    activty.binding?.searchView?.searchEditText?.setText(activty.viewModel.repository.lastFilePath)
                    activty.refreshConnectionState(true)
                    activty.viewModel.repository.lastFilePath = null
                    activty.viewModel.repository.lastUrl?.let { activty.loadUrlToWebview(it) }
                }
                if (activty.viewModel.repository.lastUrl != null) {
                    activty.binding?.searchView?.searchEditText?.setText(activty.viewModel.repository.lastUrl)
                    activty.loadUrlToWebview(activty.viewModel.repository.lastUrl)
                    activty.refreshConnectionState(true)
                    activty.viewModel.repository.lastUrl = null
                }
            }
        }
    }

}
