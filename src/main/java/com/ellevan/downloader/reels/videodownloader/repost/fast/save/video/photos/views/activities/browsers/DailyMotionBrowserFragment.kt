/*
 * Hosts an in-app WebView browser that opens on homeUrl or on a link found on the clipboard.
 * onCreate inflates the binding, configures the WebView and its clients, loads searchUrl, and
 * wires the refresh popup, pull-to-refresh and the loading animation that reveals the WebView.
 * Each onResume schedules checkInitialDownload 600 ms later. If the clipboard holds a valid URL,
 * it is stored in the shared searchUrl, the clipboard is cleared, handleSearchUrl writes the URL
 * into the search field, and the page is loaded. The companion URLs are static state shared by
 * every instance and reset in onDestroy, while isResumed gates handleSearchUrl to the span between
 * onResume and onPause.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.PopupMenu
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

import app.util.BrowserHost
import app.browser.tasks.BrowserChromeClient
import app.binding.BrowserMotionBinding
import keyboard.KeyboardUtils
import logging.AppLogger
import app.model.Platform
import app.download4.AppUtils
import validation.AdAvailability
import app.download.DownloadViewModel
import app.download.DailyMotionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.flow2.BrowserWebViewClient
import app.adapter.SwitchClickListener

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DailyMotionBrowserFragment : BrowserHost() {
    /**
     * These are mutable static fields, so a value written by one instance, for example a clipboard
     * link, is still there for the next instance until onDestroy resets them.
     */
    companion object {
        var homeUrl = "https://www.dailymotion.com"
        var searchUrl: String? = "https://www.dailymotion.com"

    }

    /**
     * Set in onCreate; later methods reach views through ?. so a call before onCreate does
     * nothing.
     */
    var binding: BrowserMotionBinding? = null

    var postModel: LocalPostModel? = null

    /**
     * Koin resolves these lazily; the first .value access creates the view model.
     */
    val viewModel: Lazy<DailyMotionViewModel> = viewModel()
    val browserViewModel: Lazy<DownloadViewModel> = viewModel()

    var isPageLoading: Boolean = false
    var isFirstLoad: Boolean = false
    /**
     * True only between onResume and onPause; handleSearchUrl returns false otherwise, so a
     * delayed check that fires after a pause loads nothing.
     */
    private var isResumed: Boolean = false

    override val logTag = "DailyMotionBrowserFragment"


    override fun onBackPressed() {
        binding?.includedBrowser?.webView?.let { e_2.n(it) }
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BrowserMotionBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Set before the first loadPage call below so the repository carries this platform from
        // the start.
        browserViewModel.value.repository.adType = Platform.DailyMotion


        binding?. let { binding ->
            binding.searchView.apply {

                KeyboardUtils.changeKeyboardAction(searchEditText)
                // The field shows searchUrl, which may still hold a clipboard link stored by an
                // earlier instance.
                searchEditText.setText(searchUrl)

            }
            binding.includedBrowser.apply {
                progressBar.visibility = View.GONE
                progressBar.progress = 0


                binding.includedBrowser.webView.apply {

                    e_2.y0(webView)
                    settings.javaScriptEnabled = true
                    settings.allowContentAccess = true
                    settings.domStorageEnabled = true
                    webViewClient = WebViewClient()
                    settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    CookieManager.getInstance().setAcceptCookie(true)
                    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
                    settings.apply {
                        javaScriptEnabled = true
                        loadWithOverviewMode = true
                        setRenderPriority(WebSettings.RenderPriority.HIGH)
                        // Cached copies are used whenever present, even if stale, and the network
                        // is used only on a cache miss.
                        cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                        mediaPlaybackRequiresUserGesture = true
                        domStorageEnabled = true
                        layoutAlgorithm =
                            WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                        useWideViewPort = true
                        saveFormData = true
                        setEnableSmoothTransition(true)
                        javaScriptCanOpenWindowsAutomatically = true
                        setSupportMultipleWindows(true)


                    }


                    // The overlay views start hidden; the animation listener further down is what
                    // makes the WebView visible again.
                    binding?.includedBrowser?.cardView?.visibility = View.GONE
                    binding?.includedBrowser?.loadingAnimation?.visibility = View.GONE
                    binding?.includedBrowser?.loopAnim?.visibility = View.GONE
                    binding?.includedBrowser?.doneAnim?.visibility = View.GONE

                    // These clients replace the plain WebViewClient assigned above; the 1 is
                    // passed through as it stands.
                    webView.webViewClient = BrowserWebViewClient(this@DailyMotionBrowserFragment, 1)
                    webView.webChromeClient = BrowserChromeClient(this@DailyMotionBrowserFragment)

                }
                // The !! holds because searchUrl is only ever assigned non-null strings in this
                // class.
                loadPage(searchUrl!!)

                binding.searchView.refreshBtn.setOnClickListener {

                    val popupMenu = PopupMenu(this@DailyMotionBrowserFragment, binding.searchView.refreshBtn)
                    popupMenu.menuInflater.inflate(R.menu.refresh_btn_popup, popupMenu.menu)


                    popupMenu.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            R.id.refresh -> {
                                binding?.let { bindings->
                                    if (!bindings.searchView.searchEditText.text.toString().contains(homeUrl)) {
                                        loadPage(homeUrl)
                                    } else {
                                        binding?.includedBrowser?.webView?.reload()
                                    }
                                }

                                true
                            }
                            R.id.home -> {

                                loadPage(homeUrl)
                                true
                            }
                            else -> false
                        }
                    }


                    popupMenu.show()
                }

                // The 4 and the binding are handed to SwitchClickListener as they stand.
                cardView.setOnClickListener(SwitchClickListener(4, binding, this@DailyMotionBrowserFragment))

                refreshLayout.setOnRefreshListener {
                    webView.reload()
                    // The spinner is cleared at once rather than when loading finishes, so it
                    // never stays up during the reload.
                    refreshLayout.isRefreshing = false
                }

                loadingAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    // After the animation ends, the WebView is shown 1000 ms later; on cancel, the
                    // wait is 500 ms. Both coroutines run in lifecycleScope and are cancelled if
                    // the activity is destroyed first.
                    override fun onAnimationEnd(animation: Animator) {
                        lifecycleScope.launch {
                            delay(1000)
                            binding.includedBrowser.webView.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {
                        lifecycleScope.launch {
                            delay(500)
                            binding.includedBrowser.webView.visibility = View.VISIBLE
                        }
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        // Resetting both URLs means the next instance starts on the home page. The catch swallows
        // any failure so super.onDestroy is always reached.
        try {
            homeUrl = "https://www.dailymotion.com"
            searchUrl = "https://www.dailymotion.com"
            binding?.includedBrowser?.webView?.let { e_2.n(it) }
        } catch (ignore: Exception) {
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
        // The delay gives the window time to gain focus before the clipboard is read. This Handler
        // is not tied to the lifecycle, so the callback can run after onPause.
        Handler(Looper.getMainLooper()).postDelayed({
            checkInitialDownload()
        },600)
    }

    /**
     * Navigation first stops the current load and shows about:blank so the old page is cleared. A
     * URL that AdAvailability.isValidUrl rejects falls back to homeUrl instead of being loaded.
     */
    fun loadPage(linkUrl: String) {

        if (AdAvailability.isValidUrl(linkUrl)) {
            binding?.let { bindings->
                bindings.includedBrowser.webView.stopLoading()
                bindings.includedBrowser.webView.loadUrl("about:blank")
                bindings.includedBrowser.webView.loadUrl(linkUrl)
            }
        } else {
            binding?.let { bindings->
                bindings.includedBrowser.webView.stopLoading()
                bindings.includedBrowser.webView.loadUrl("about:blank")
                bindings.includedBrowser.webView.loadUrl(homeUrl)
            }

        }
    }

    /**
     * Returns true only when the screen is resumed, the binding exists and the URL is non-blank,
     * valid and different from the field text. It then writes the URL into the field, moves the
     * cursor to its end and clears the clipboard. Any exception ends in false.
     */
    fun handleSearchUrl(searchUrl: String?): Boolean {
        if (!isResumed) return false
        val searchView = binding?.searchView ?: return false

        try {
            // The comparison result is not used
            searchView.searchEditText.text.toString() == ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The literal "null" is rejected as well, which catches text produced by calling
            // toString on a null value.
            if (searchUrl != null && searchUrl != "" && searchUrl != "null") {
                if (!AdAvailability.isValidUrl(searchUrl)) {
                    return false
                }
                // If the same URL is already shown, it returns false, so the caller neither toasts
                // nor reloads.
                if (searchView.searchEditText.text.toString() == searchUrl) {
                    return false
                }
                if (AdAvailability.isValidUrl(searchUrl)) {
                    searchView.searchEditText.setText(searchUrl)
                    searchView.searchEditText.setSelection(searchUrl.length)
                }

                AppUtils.clearClipboard(this)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Reads the clipboard, stores a valid link in searchUrl and, if handleSearchUrl accepts it,
     * loads that page with a toast. A clipboard without a valid URL ends the call at the early
     * return.
     */
    fun checkInitialDownload() {
        AppLogger.log("check download intial a hgsvdhagwhdahwd")
        var clipboardLink = false
        try {
        val text = AppUtils.getClipboardText(this)

            // Validity is checked on the untrimmed text, but the trimmed text is what gets stored.
            if (text.trim().isNotEmpty() && AdAvailability.isValidUrl(text)){
                searchUrl = text.trim()
                clipboardLink = true
                // The clipboard is cleared so the same link is not picked up again on the next
                // onResume.
                AppUtils.clearClipboard(this)
            }
        } catch (e: Exception) {
        }


        try {
            // Nothing more happens unless this call took a link from the clipboard.
            if (!clipboardLink || !AdAvailability.isValidUrl(searchUrl.toString())) { return}
            val url = searchUrl
            if (url != null && url.isNotEmpty() && AdAvailability.isValidUrl(url) && !clipboardLink) {
                binding?.searchView?. let { bindingViewSearchBar ->
                    bindingViewSearchBar.searchEditText.setText(searchUrl)
                }
                binding?.searchView?.let{ bindingViewSearchBar ->
                    bindingViewSearchBar.searchEditText.setSelection(searchUrl!!.length)
                }
                loadPage(searchUrl!!)
            }
            if (searchUrl!!.isEmpty()) {
                var input = ""
               binding?.searchView?.let{bindingViewSearchBar ->
                   AppUtils.postOnView(bindingViewSearchBar.searchEditText, {
                       input = bindingViewSearchBar.searchEditText.text.toString()
                       loadPage(input)
                   }, this)

               }
            }else{
                // Because handleSearchUrl sets the field text only when it differs, the toast and
                // load run once per new link rather than on every resume.
                if (handleSearchUrl(searchUrl))
                {
                    Toast.makeText(this, resources.getString(R.string.startingDownload), Toast.LENGTH_SHORT).show()
                    loadPage(searchUrl!!)
                }
            }


            return
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
