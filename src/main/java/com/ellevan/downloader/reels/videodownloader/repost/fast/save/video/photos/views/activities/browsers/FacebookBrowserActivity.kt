/*
 * Runs an in-app Facebook browser. onCreate sets up the WebView, exposes FBWebViewInterface to
 * page scripts and opens the companion's pendingUrl. isFacebookUrl filters every link before it is
 * shown or loaded. checkClipboard can replace pendingUrl with a copied Facebook link,
 * applyPendingUrl puts it in the search field, and loadUrlToWebView loads it or falls back to
 * homeUrl. The resumed flag, set in onResume and cleared in onPause, gates applyPendingUrl so
 * links are applied only while the screen is in the foreground.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.Toast

import com.applovin.impl.dispatch.clicks.ClickHandler
import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.FBWebViewInterface

import app.binding.BrowserMotionBinding

import app.util.BrowserHost

import app.download.DownloadViewModel

import app.model.Platform

import app.callbacks2.TaskCallback

import app.flow2.BrowserWebViewClient
import app.flow2.UiDispatchTask

import app.browser.tasks.BrowserChromeClient
import app.browser.tasks.FacebookBrowserTask as FacebookResumeTask

import app.download4.AppUtils

import keyboard.KeyboardUtils

import kotlin.jvm.internal.Ref

import org.koin.androidx.viewmodel.ext.android.viewModel

class FacebookBrowserActivity : BrowserHost(), TaskCallback {

    var post: LocalPostModel? = null
    var binding: BrowserMotionBinding? = null
    var loaded = false
    var flagG = false
    var flagH = false
    /**
     * True only between onResume and onPause; while it is false, applyPendingUrl returns false at
     * once.
     */
    private var resumed = false
    val viewModel by viewModel<DownloadViewModel>()

    override fun onBackPressed() {

        binding?.includedBrowser?.webView?.let { e_2.n(it) }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        println("AdvancedWebView Initatitng")

        binding = BrowserMotionBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        viewModel.repository.adType = Platform.FACEBOOK

        binding?.apply {

            searchView.searchEditText.clearFocus()
            // The search field shows the current link but cannot take focus, so its text changes
            // only through code such as applyPendingUrl and checkClipboard.
            searchView.searchEditText.isFocusable = false
            searchView.searchEditText.setText(pendingUrl)

            includedBrowser.progressBar.visibility = View.GONE
            includedBrowser.progressBar.progress = 0
            includedBrowser.webView?.apply {
                settings.javaScriptEnabled = true
                settings.allowContentAccess = true
                settings.domStorageEnabled = true
                // This plain WebViewClient is replaced a few lines below by BrowserWebViewClient,
                // and only that later assignment takes effect.
                webViewClient = WebViewClient()
                // MIXED_CONTENT_NEVER_ALLOW keeps http resources from loading inside https pages.
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                e_2.y0(this)
                CookieManager.getInstance().setAcceptCookie(true)
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                // Every request carries this fixed mobile Chrome user-agent string instead of the
                // WebView default.
                settings.userAgentString =
                    "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
            }

            includedBrowser.webView?.apply {
                // Page JavaScript reaches the FBWebViewInterface object under that same name; it
                // is registered before the first load, so the first page already sees it.
                addJavascriptInterface(
                    FBWebViewInterface(this@FacebookBrowserActivity, this),
                    "FBWebViewInterface"
                )
                webViewClient = BrowserWebViewClient(this@FacebookBrowserActivity, 2)
                webChromeClient = BrowserChromeClient(this@FacebookBrowserActivity, 1)

            }
            // pendingUrl must be non-null here or the !! throws; it defaults to the watch page,
            // and onDestroy resets it to the watch page.
            loadUrlToWebView(pendingUrl!!)

            searchView.root.findViewById<View>(R.id.backButton).setOnClickListener(ClickHandler(this@FacebookBrowserActivity, 18))

            includedBrowser.cardView.visibility = View.GONE

            // Pull-to-refresh runs the same FacebookResumeTask, with the same argument, that
            // onResume posts.
            includedBrowser.refreshLayout.setOnRefreshListener(
                FacebookResumeTask(this@FacebookBrowserActivity,0)
            )
            KeyboardUtils.changeKeyboardAction(searchView.searchEditText)
        }

    }

    override fun onDestroy() {
        try {
            // Both companion URLs go back to the watch page so the next instance does not reopen
            // the last link; any exception here is swallowed so super.onDestroy still runs.
            homeUrl = "https://www.facebook.com/watch/"
            pendingUrl = "https://www.facebook.com/watch/"
            binding?.includedBrowser?.webView?.let { e_2.n(it) }
        } catch (e: Exception) {

        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // The task runs on the main thread 600 ms after each resume, by which time resumed is
        // already true.
        Handler(Looper.getMainLooper()).postDelayed(FacebookResumeTask(this, 0), 600)
    }

    override val logTag = "TestingActivity"

    fun isFacebookUrl(linkUrl: String): Boolean {
        val trimmed = linkUrl.trim()
        if (trimmed.isEmpty() || trimmed.contains('\\')) return false
        val uri = try {
            val first = Uri.parse(trimmed)
            if (first.scheme == null) Uri.parse("https://$trimmed") else first
        } catch (e: Exception) {
            return false
        }
        val scheme = uri.scheme?.lowercase() ?: return false
        if (scheme != "https" && scheme != "http") return false
        val host = uri.host?.lowercase() ?: return false
        return when {
            host == "fb.watch" || host.endsWith(".fb.watch") -> true
            host == "facebook.com" || host.endsWith(".facebook.com") -> true
            else -> false
        }
    }

    // Non-Facebook links fall back to the home page
    fun loadUrlToWebView(linkUrl: String) {

        Log.d(logTag, "loadUrlToWebViewURLLLL: $linkUrl")
        Log.d(logTag, "loadUrlToWebViewURLLLL: ${isFacebookUrl(linkUrl)}")

        // Any load in progress is stopped, then both branches load about:blank ahead of the
        // target, so the old page is replaced before the new one is requested.
        binding?.includedBrowser?.webView?.stopLoading()

        if (!isFacebookUrl(linkUrl)) {

            binding?.includedBrowser?.webView?.loadUrl("about:blank")

            binding?.includedBrowser?.webView?.loadUrl(homeUrl)
        } else {

            binding?.includedBrowser?.webView?.loadUrl("about:blank")

            binding?.includedBrowser?.webView?.loadUrl(linkUrl)
        }
    }

    /**
     * Returns true only when the screen is resumed, the binding exists and url is a Facebook link
     * that differs from the search field's text. In that case the field shows url with the caret
     * at its end and the clipboard is cleared. Null, "", the text "null", a non-Facebook link, the
     * same link again or an exception all give false. Nothing is loaded here; callers load on
     * true.
     */
    fun applyPendingUrl(url: String?): Boolean {
        if (!resumed) return false

        binding?.searchView?.let {
            try {
                if (it.searchEditText.text.toString() == "") {
                }
            } catch (ee: Exception) {
                ee.printStackTrace()
            }

            try {
                if (url != null && url != "" && url != "null") {

                    if (!isFacebookUrl(url)) {
                        return false
                    }

                    if (it.searchEditText.text.toString() == url) {
                        return false
                    }

                    if (isFacebookUrl(url)) {
                        it.searchEditText.setText(url)
                        it.searchEditText.setSelection(url.length)
                    }
                    AppUtils.clearClipboard(this)
                    return true
                }
            } catch (ee: Exception) {
                ee.printStackTrace()

            }

        }
        return false
    }

    // Takes a Facebook link from the clipboard and loads it
    fun checkClipboard() {
        if (viewModel.repository.isProcessing) {
            var clipboardLink = false
            try {
                // A Facebook link on the clipboard replaces pendingUrl after trimming, and the
                // clipboard is cleared. clipboardLink records that the link came from there.
                val clipboardText = AppUtils.getClipboardText(this)
                if (clipboardText.trim().isNotEmpty() && isFacebookUrl(clipboardText)) {
                    pendingUrl = clipboardText.trim()
                    clipboardLink = true
                    AppUtils.clearClipboard(this)
                }
            } catch (ee: Exception) {
            }

            try {

                // pendingUrl.toString() turns null into "null", which parses to host "null" and
                // fails, so a missing link stops here.
                if (!isFacebookUrl(pendingUrl.toString())) {
                    return
                }

                // A link that did not come from the clipboard is shown and loaded at once. The
                // field then already holds it, so applyPendingUrl below returns false and the page
                // is not loaded twice.
                if (!clipboardLink && !pendingUrl.isNullOrEmpty() && isFacebookUrl(pendingUrl!!)) {
                    binding?.searchView?.searchEditText?.setText(pendingUrl)
                    binding?.searchView?.searchEditText?.setSelection(pendingUrl?.length!!)
                    loadUrlToWebView(pendingUrl!!)
                }

                if (pendingUrl?.isEmpty()!!) {
                    val linkToCopy = Ref.ObjectRef<String>()
                    linkToCopy.element = ""
                    binding?.searchView?.searchEditText?.let { editText ->
                        AppUtils.postOnView(
                            editText,
                            UiDispatchTask(2, linkToCopy, this),
                            this
                        )
                    }
                } else {
                    // For a clipboard link the field still holds the previous text, so
                    // applyPendingUrl returns true when resumed, and the toast comes before the
                    // load.
                    if (applyPendingUrl(pendingUrl)) {

                        Toast.makeText(
                            this,
                            resources.getString(R.string.startingDownload),
                            Toast.LENGTH_SHORT
                        ).show()

                        loadUrlToWebView(pendingUrl!!)

                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()

            }
        }
    }

    companion object {
        /**
         * Shared by all instances: pendingUrl is the next link to open, and homeUrl is the
         * fallback for non-Facebook links.
         */
        var pendingUrl: String? = "https://www.facebook.com/watch/"
        var homeUrl = "https://www.facebook.com/watch/"
    }

    /** The page's button gave no video link: the screen says so. */
    fun getPostState() {
        Toast.makeText(this, R.string.video_not_found, Toast.LENGTH_SHORT).show()
    }

    /**
     * The TaskCallback hooks have empty bodies, so these events cause no action in this screen.
     */
    override fun onFinish() {
    }

    override fun onError(error: String?) {
    }

    override fun onStart2() {
    }

}
