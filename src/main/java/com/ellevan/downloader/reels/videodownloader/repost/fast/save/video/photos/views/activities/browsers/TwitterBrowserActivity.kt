/*
 * Hosts an in-app browser for Twitter/X pages and feeds links from the page or the clipboard into
 * a download flow. onCreate inflates the layout, sets up the web view with a JavaScript bridge
 * backed by the download view model, and loads a start page through resetAndLoad, which lets only
 * Twitter/X addresses through and otherwise loads homeUrl. The view model's loading flag drives a
 * progress bar and a loading animation. On each resume, checkClipboardUrl runs after a short
 * delay: it stores a copied link in the shared searchUrl, loads it, and asks shouldStartDownload
 * whether to announce a download. onDestroy sets both shared URLs back to the home page.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers

import android.animation.Animator
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.view.isVisible
import app.binding.BrowserMotionBinding
import app.browser.tasks.BrowserChromeClient
import app.browser.tasks.TwitterBrowserClient
import app.adapter.SwitchClickListener
import app.download.DownloadViewModel
import app.download4.AppUtils
import app.util.AppDialog
import app.util.BrowserHost
import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.TwitterViewInterface
import keyboard.KeyboardUtils
import app.model.Platform
import app.browser.tasks.TwitterWebViewSetup
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel
import im.delight.android.webview.AdvancedWebView

class TwitterBrowserActivity : BrowserHost() {
    var hasLoaded = false
    /**
     * Read by the loading observer and the animation listener: only while this is true does a
     * loading state put the animation in place of the page.
     */
    var isActive = false
    var isLoaded = false
    /**
     * True from onResume until onPause; reloadRunnable and shouldStartDownload both check it, so
     * neither acts while the activity is paused.
     */
    private var isResumed = false
    var launcher: AppDialog? = null
    var binding: BrowserMotionBinding? = null
    var webView: AdvancedWebView? = null
    var job: Job? = null
    var localPost: LocalPostModel? = null
    var webViewRef: WebView? = null
    override val logTag = "TwitterBrowserActivity"
    /**
     * Main-thread handler on which reloadRunnable schedules its next run.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val viewModel: DownloadViewModel by viewModel()
    /**
     * These are JvmField statics shared by every instance; checkClipboardUrl overwrites searchUrl,
     * and onDestroy restores both it and homeUrl.
     */
    companion object {
        // The downloader site that turns a post link into its video files.
        @JvmField
        var downloaderUrl = "https://ssstwitter.com/#google_vignette"
        @JvmField
        var homeUrl = "https://twitter.com/home/"
        @JvmField
        var searchUrl = "https://twitter.com/home/"
    }
    /**
     * While resumed, this stops the current load, blanks the page, reloads, and schedules itself
     * again 3000 ms later. Once posted, it repeats every three seconds until a run finds the
     * activity paused, which returns without rescheduling. Exceptions are swallowed.
     */
    val reloadRunnable: Runnable = Runnable {
        try {
            if (!isResumed) return@Runnable
            webViewRef?.stopLoading()
            webViewRef?.loadUrl("about:blank")
            webViewRef?.reload()
            mainHandler.postDelayed(reloadRunnable, 3000)
        } catch (_: Exception) {
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        binding?.includedBrowser?.webView?.let {
            e_2.n(it)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BrowserMotionBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Shows the progress bar only when the loading flag is exactly true; false or null hides
        // it.
        viewModel.loadingLiveData.observe(this) {
            try {
                if (binding != null) {
                    if (it == true) {
                        binding?.includedBrowser?.progressBar?.isVisible = true
                    } else {
                        binding?.includedBrowser?.progressBar?.isVisible = false
                    }
                }
            } catch (_: Exception) {

            }
        }
        // Sets the shared repository's adType to the Twitter/X platform value before any page is
        // loaded.
        viewModel.repository.adType = Platform.TwiterX
        binding?.apply {
            this.includedBrowser.cardView.isVisible = false
            KeyboardUtils.changeKeyboardAction(this.searchView.searchEditText)
            // The field starts with searchUrl, which may still hold a link stored by an earlier
            // clipboard check.
            this.searchView.searchEditText.setText(searchUrl)
            includedBrowser.progressBar.isVisible = false
            includedBrowser.progressBar.progress = 0
            includedBrowser.webView?.apply {
                e_2.y0(this)
                settings.javaScriptEnabled = true
                // Registered before any URL is loaded, because WebView exposes a newly added
                // interface to pages only from the next load on. Page scripts reach the view model
                // through the name "TwitterViewInterface".
                this.addJavascriptInterface(TwitterViewInterface(this@TwitterBrowserActivity, viewModel), "TwitterViewInterface")
                settings.allowContentAccess = true
                settings.domStorageEnabled = true
                settings.userAgentString ="Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
                // Temporary client; the assignment of TwitterBrowserClient at the end of this
                // block replaces it, and the last assignment is the one in effect.
                webViewClient = WebViewClient()
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                settings.apply {
                    javaScriptEnabled = true
                    loadWithOverviewMode = true
                }
                // Third-party cookies are accepted for this view only, so embedded content from
                // other domains can keep its cookies.
                android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                settings.apply {
                    setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH)
                    // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it is stale and goes
                    // to the network only when nothing is cached.
                    cacheMode = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK
                }
                webChromeClient = BrowserChromeClient(this@TwitterBrowserActivity, 5)
                settings.apply {
                    mediaPlaybackRequiresUserGesture = true
                    domStorageEnabled = true
                    layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                    useWideViewPort = true
                    saveFormData = true
                    setEnableSmoothTransition(true)
                    javaScriptCanOpenWindowsAutomatically = true
                    setSupportMultipleWindows(true)
                }
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                this.webViewClient = TwitterBrowserClient(this@TwitterBrowserActivity)
            }
            // downloaderUrl's host is neither x.com nor twitter.com, nor a subdomain of either, so
            // isAllowedUrl rejects it and resetAndLoad loads homeUrl.
            resetAndLoad(downloaderUrl)
            // Clearing the clipboard as well as the field keeps the next resume's clipboard check
            // from putting the same link back.
            this.searchView.clearButton.setOnClickListener {
                try {
                    AppUtils.clearClipboard(this@TwitterBrowserActivity)
                    this.searchView.searchEditText.setText("")
                } catch (_: Exception) {
                }
            }
            this.includedBrowser.cardView.setOnClickListener(SwitchClickListener(7, this, this@TwitterBrowserActivity))
            // The swipe spinner is dismissed at once. An unfinished load is stopped before reload,
            // so the reload starts from a clean state. The card is hidden and progress is reset to
            // 0.
            this.includedBrowser.refreshLayout.setOnRefreshListener {
                binding?.apply {
                    includedBrowser.refreshLayout.isRefreshing = false
                    includedBrowser.cardView.isVisible = false
                    includedBrowser.progressBar.progress = 0
                    if (includedBrowser.webView.progress < 100) {
                        includedBrowser.webView.stopLoading()
                    }
                    includedBrowser.webView.reload()
                }
            }
            // While isActive, loading swaps the page for the playing animation and finishing swaps
            // them back. When not active, the page is always shown and the animation hidden.
            viewModel.loadingLiveData.observe(this@TwitterBrowserActivity) {
                try {
                    if (isActive) {
                        if (it == true) {
                            this.includedBrowser.loadingAnimation.playAnimation()
                            this.includedBrowser.refreshLayout.isVisible = false
                            this.includedBrowser.loadingAnimation.isVisible = true
                        } else {
                            this.includedBrowser.loadingAnimation.pauseAnimation()
                            this.includedBrowser.refreshLayout.isVisible = true
                            this.includedBrowser.loadingAnimation.isVisible = false
                        }
                    } else {
                        this.includedBrowser.refreshLayout.isVisible = true
                        this.includedBrowser.loadingAnimation.isVisible = false
                    }
                } catch (_: Exception) {
                }
            }
            this.includedBrowser.loadingAnimation.apply {
                addAnimatorListener(object : Animator.AnimatorListener {
                    // Start always shows the animation over the page. End and cancel keep it there
                    // only while isActive.
                    override fun onAnimationStart(animation: Animator) {
                        try {
                            includedBrowser.refreshLayout.isVisible = false
                            includedBrowser.loadingAnimation.isVisible = true
                        } catch (_: Exception) {
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        try {
                            if (isActive) {
                                includedBrowser.refreshLayout.isVisible = false
                                includedBrowser.loadingAnimation.isVisible = true
                            }
                        } catch (_: Exception) {
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        try {
                            if (isActive) {
                                includedBrowser.refreshLayout.isVisible = false
                                includedBrowser.loadingAnimation.isVisible = true
                            }
                        } catch (_: Exception) {
                        }
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        }
    }


    /**
     * Restoring the shared URLs means the next instance starts at the home page. Exceptions are
     * swallowed so that super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            homeUrl = "https://twitter.com/home/"
            searchUrl = "https://twitter.com/home/"
            binding?.includedBrowser?.webView?.let {
                e_2.n(it)
            }
        }catch(_ : Exception){

        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true

        // The clipboard is read 600 ms later rather than at once. From Android 10, an app may read
        // the clipboard only while it has input focus, which can arrive after onResume.
        Handler(Looper.getMainLooper()).postDelayed({
            checkClipboardUrl()
        }, 600)
    }

    fun isAllowedUrl(linkUrl: String): Boolean {
        val uri = try {
            Uri.parse(linkUrl.trim())
        } catch (_: Exception) {
            return false
        }
        val scheme = uri.scheme?.lowercase() ?: return false
        val host = uri.host?.lowercase() ?: return false
        if (uri.userInfo != null) {
            return false
        }
        if (scheme == "https" && host == "twitter.com" && (uri.path ?: "").startsWith("/home/")) {
            return true
        }
        if ((scheme == "https" || scheme == "http") &&
            (host == "x.com" || host.endsWith(".x.com") || host == "twitter.com" || host.endsWith(".twitter.com"))
        ) {
            return true
        }
        return false
    }

    // URLs outside the allowed pages are replaced by the home page.
    fun resetAndLoad(linkUrl: String) {

        // Both branches stop the current load, load about:blank to clear the old page, and then
        // load a target. They differ only in whether that target is the given link or homeUrl.
        val isAllowedUrl = isAllowedUrl(linkUrl)
        if (!isAllowedUrl) {
            binding?.let {
                it.includedBrowser.webView?.apply {
                    it.includedBrowser.webView?.stopLoading()
                }
            }
            binding?.let {
                it.includedBrowser.webView?.apply {
                    it.includedBrowser.webView?.loadUrl("about:blank")
                }
            }
            binding?.let {
                it.includedBrowser.webView?.apply {
                    it.includedBrowser.webView?.loadUrl(homeUrl)
                }
            }
        } else {
            binding?.let {
                it.includedBrowser.webView?.apply {
                    it.includedBrowser.webView?.stopLoading()
                }
            }
            binding?.let {
                it.includedBrowser.webView?.apply {
                    it.includedBrowser.webView?.loadUrl("about:blank")
                }
            }
            binding?.let {
                it.includedBrowser.webView?.apply {
                    it.includedBrowser.webView?.loadUrl(linkUrl)
                }
            }
        }

    }

    fun shouldStartDownload(url: String?): Boolean {
        if (!isResumed) return false
        binding?.let {
            it.searchView.let { searchView ->
                try {
                    val currentText = searchView.searchEditText.text.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    if (!url.isNullOrEmpty() && url != "null") {
                        val isAllowedUrl = isAllowedUrl(url)
                        if (!isAllowedUrl) {
                            return false
                        }
                        val currentText = searchView.searchEditText.text.toString()
                        if (currentText == url) {
                            return false
                        }
                        if (isAllowedUrl(url)) {
                            searchView.searchEditText.setText(url)
                            searchView.searchEditText.setSelection(url.length)
                        }

                        AppUtils.clearClipboard(this)
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }

    /** A post link copied on the page: the downloader site turns it into the video's files. */
    fun processCopiedLink(link: String) {
        TwitterWebViewSetup(this, link).run()
    }

    fun checkClipboardUrl() {
        try {
            try {
                val clipData = AppUtils.getClipboardText(this)
                // The check runs on the trimmed text, so a clip made only of whitespace is
                // ignored.
                if (!clipData.trim().isNullOrEmpty()) {
                    if (isAllowedUrl(clipData)) {
                        // The trimmed link replaces the shared searchUrl, and the clipboard is
                        // cleared so the same copy is not picked up on the next resume. A
                        // disallowed clip leaves searchUrl unchanged.
                        searchUrl = clipData.trim()
                        AppUtils.clearClipboard(this)
                    }
                }
            } catch (_: Exception) {
            }
            try {
                // If even the stored searchUrl fails the check, nothing is shown or loaded.
                if (!isAllowedUrl(searchUrl)) return

                if (isAllowedUrl(searchUrl)) {
                    // Puts the link in the search field with the cursor at its end, then loads it
                    // through resetAndLoad.
                    binding?.apply {
                        searchView.searchEditText?.let {
                            it.setText(searchUrl)
                        }
                        searchView.searchEditText?.let {
                            it.setSelection(searchUrl.length)
                        }
                        resetAndLoad(searchUrl)
                    }
                }
                val isEmpty = searchUrl.isEmpty()
                if (isEmpty) {
                    var enteredText = ""
                    binding?.searchView?.searchEditText?.let {
                        AppUtils.postOnView(it, { enteredText = it.text.toString() }, this)
                    }
                } else {
                    // When shouldStartDownload agrees, a starting-download toast is shown and the
                    // link is loaded once more through resetAndLoad.
                    if (shouldStartDownload(searchUrl)) {
                        Toast.makeText(
                            this, resources.getString(R.string.startingDownload), Toast.LENGTH_SHORT
                        ).show()
                        resetAndLoad(searchUrl)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (_: Exception) {
        }

    }
}
