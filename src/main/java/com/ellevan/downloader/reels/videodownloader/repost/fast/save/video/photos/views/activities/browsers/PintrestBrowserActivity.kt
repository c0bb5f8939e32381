/*
 * Hosts an in-app WebView browser for Pinterest pages, with a search field above it. onCreate sets
 * up the binding, marks the repository's ad type as Pinterest, configures the WebView (JavaScript,
 * DOM storage, cookies, a mobile Chrome user agent, Pinterest-specific clients) and loads the
 * shared currentUrl. loadPage always stops the view and passes through about:blank before loading,
 * and uses defaultUrl for links without pinterest.com. processSearch and handleSearchUrl take a
 * link from the clipboard or currentUrl, write it into the search field and reload.
 * handleSearchUrl acts only while onResume/onPause report the activity as resumed.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.view.isVisible
import app.util.BrowserHost
import app.browser.tasks.BrowserChromeClient
import app.browser.tasks.PintrestBrowserTask
import app.browser.tasks.PintrestWebViewClient
import app.adapter.SwitchClickListener
import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import databinding.ActivityBrowserBinding
import app.model.Platform
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.showKeyboard
import app.download4.AppUtils
import app.download4.AppUtils.clearClipboard
import app.download4.AppUtils.getClipboardText
import app.download.DownloadViewModel

class PintrestBrowserActivity : BrowserHost(){

    override val logTag = "VimeoBrowserFragment"
    var isInitialized = false
    private var isResumed: Boolean = false
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set back to false on every pull-to-refresh.
     */
    var isBusy: Boolean = false

    // Shared across instances; reset in onDestroy
    companion object {
        /**
         * Kept in the companion object, so a new instance opens at whatever URL was last set;
         * processSearch overwrites it with a trimmed clipboard link, and onDestroy restores the
         * default.
         */
        var currentUrl: String? = "https://www.pinterest.com/search/pins/?rs=typed&q=video"
        /**
         * Loaded by loadPage in place of any link that does not contain pinterest.com.
         */
        var defaultUrl: String = "https://www.pinterest.com/search/pins/?rs=typed&q=video"
    }

    var binding: ActivityBrowserBinding? = null
    /**
     * Built in onCreate with platform 5 and an emptied post list.
     */
    var localPost: LocalPostModel? = null
    val viewModel: DownloadViewModel by viewModel()

    override fun onBackPressed() {
        binding?.let { binding ->
            binding.includedBrowser?.apply {
                webView?.let { e_2.n(it) }
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Set before the page loads, so the repository already knows the platform when the first
        // page arrives.
        viewModel.repository.adType = Platform.Pinterest



        binding?.let { binding ->
            binding.apply {
                simpleSearchView.apply {
                    searchEditText.apply {
                        // Opens the keyboard and prefills the field with the shared URL, so a
                        // returning user sees the last page address.
                        showKeyboard(this)
                        setText(currentUrl)
                    }
                }
                includedBrowser.apply {
                    progressBar.isVisible = false
                    progressBar.progress = 0
                }
            }
        }

        localPost = LocalPostModel().apply {
            platform = 5
            postsList?.clear()
        }

        binding?.let { binding ->
            binding.includedBrowser?.apply {

                webView.let { e_2.y0(it) }

                // Configure WebView
                webView.settings.apply {
                    javaScriptEnabled = true
                    allowContentAccess = true
                    domStorageEnabled = true
                    // Makes the WebView report itself as mobile Chrome, so the site serves its
                    // mobile pages.
                    userAgentString = "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
                    webView.webViewClient = WebViewClient()
                    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                }
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                // Cookies, including third-party ones for this view, are accepted so Pinterest
                // sessions persist between loads.
                CookieManager.getInstance().setAcceptCookie(true)
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

                webView.apply {
                    webViewClient = PintrestWebViewClient(this@PintrestBrowserActivity)
                    webChromeClient = BrowserChromeClient(this@PintrestBrowserActivity, 4)
                }
            }
        }

        // currentUrl is only ever assigned non-null strings here, so the !! does not throw.
        loadPage(currentUrl!!)
        binding?.let { initClickListeners(it) }
    }

    private fun initClickListeners(binding: ActivityBrowserBinding) {
        binding.simpleSearchView.apply {
            // Hides the clear button and shows the field, then checks currentUrl again after 200
            // ms. A reload happens only if handleSearchUrl returns true, which requires the field
            // text to differ from the URL.
            clearButton.setOnClickListener {
                it.isVisible = false
                searchEditText.isVisible = true
                Handler(mainLooper).postDelayed({
                    if (handleSearchUrl(currentUrl)) {
                        Toast.makeText(
                            this@PintrestBrowserActivity,
                            resources.getString(R.string.startingDownload),
                            Toast.LENGTH_SHORT
                        ).show()
                        loadPage(currentUrl!!)
                    }
                }, 200)
            }
        }
        binding.includedBrowser.apply {
            cardView.setOnClickListener(SwitchClickListener(6, binding, this@PintrestBrowserActivity))
            // Reloads the current page and stops the spinner at once, without waiting for the load
            // to finish.
            refreshLayout.setOnRefreshListener {
                webView.reload()
                isBusy = false
                refreshLayout.isRefreshing = false
            }

            loadingAnimation.addAnimatorUpdateListener {
                // Reapplied on every animation frame. The clip covers the view's full width and
                // height, with its top edge 12 px above the view's origin.
                loadingAnimation.clipBounds = Rect(0, -12, loadingAnimation.width, loadingAnimation.height)
            }
        }
    }


    override fun onDestroy() {
        // Resets the shared URLs so the next instance starts at the default search. Any exception
        // is swallowed so super.onDestroy still runs.
        try {
            defaultUrl = "https://www.pinterest.com/search/pins/?rs=typed&q=video"
            currentUrl = "https://www.pinterest.com/search/pins/?rs=typed&q=video"
            binding?.let { binding ->
                binding.includedBrowser?.apply {
                    webView?.let { e_2.n(it) }
                }
            }
        } catch (ignored: Exception) {

        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Clearing this makes handleSearchUrl return false while the activity is paused.
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Each resume schedules PintrestBrowserTask with this activity and 0, 600 ms later on the
        // main thread.
        Handler(Looper.getMainLooper()).postDelayed(PintrestBrowserTask(this, 0), 600)
    }

    fun isPinterestUrl(linkUrl: String): Boolean {
        if (linkUrl.contains("https://www.pinterest.com/search/pins/?rs=typed&q=video")) {
            return true
        }
        if (linkUrl.contains("pinterest.com")) {
            return true
        }
        return false
    }

    /**
     * Each step is skipped silently if the binding or WebView is null. The view is stopped and
     * blanked first, so the old page is cleared before the new one loads.
     */
    fun loadPage(linkUrl: String) {
        if (isPinterestUrl(linkUrl)) {
            binding?.let { binding ->
                binding.includedBrowser?.apply {
                    webView?.stopLoading()
                }
            }
            binding?.let { binding ->
                binding.includedBrowser?.apply {
                    webView?.loadUrl("about:blank")
                }
            }
            binding?.let { binding ->
                binding.includedBrowser?.apply {
                    webView?.loadUrl(linkUrl)
                }
            }
        } else {
            binding?.let { binding ->
                binding.includedBrowser?.apply {
                    webView?.stopLoading()
                }
            }
            binding?.let { binding ->
                binding.includedBrowser?.apply {
                    webView?.loadUrl("about:blank")
                }
            }
            binding?.let { binding ->
                binding.includedBrowser?.apply {
                    webView?.loadUrl(defaultUrl)
                }
            }
        }
    }

    /**
     * Returns true only when the activity is resumed, url is non-empty and not the text "null",
     * contains pinterest.com, and differs from the field text. In that case it writes url into the
     * field, puts the cursor at the end and clears the clipboard. A null search view or any
     * exception gives false.
     */
    fun handleSearchUrl(url: String?): Boolean {
        if (!isResumed) {
            return false
        }
        binding?.simpleSearchView?.apply {
            var query: String? = null
            try {
                query = searchEditText.text.toString()
                if (query == "") {
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            try {
                return if (url != null && url != "" && url != "null") {
                    if (isPinterestUrl(url)) {
                        // If the field already shows this URL, returning false keeps callers from
                        // reloading the same page.
                        if (searchEditText.text.toString() == url) {
                            return false
                        }
                        if (isPinterestUrl(url)) {
                            searchEditText.apply {
                                setText(url)
                                setSelection(url.length)
                            }
                        }
                        // Clearing the clipboard stops processSearch from picking up the same link
                        // again.
                        clearClipboard(this@PintrestBrowserActivity)
                        return true
                    }
                    return false
                } else {
                    false
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return false
    }

    /**
     * Prefers a Pinterest link found on the clipboard over the stored currentUrl, then fills the
     * field and reloads through loadPage or handleSearchUrl.
     */
    fun processSearch() {
        var clipboardLink = false
        try {
            val clipboardText = getClipboardText(this)
            // Clipboard text is trimmed before both the check and the assignment, so surrounding
            // whitespace does not end up in currentUrl.
            if (clipboardText.trim().isNotEmpty() && isPinterestUrl(clipboardText)) {
                currentUrl = clipboardText.trim()
                clipboardLink = true
                clearClipboard(this)
            }
        } catch (ignored: Exception) {
        }

        try {
            // A null currentUrl becomes the text "null", which fails this check and skips all
            // loading.
            if (isPinterestUrl(currentUrl.toString())) {
                // Without a clipboard link, the field is filled and the page loaded here. The
                // field then equals currentUrl, so handleSearchUrl below returns false and the
                // page does not load twice.
                if (!clipboardLink && !currentUrl.isNullOrEmpty() && isPinterestUrl(currentUrl!!)) {
                    binding?.simpleSearchView?.searchEditText?.setText(currentUrl)
                    binding?.simpleSearchView?.searchEditText?.setSelection(currentUrl!!.length)
                    loadPage(currentUrl!!)
                }

                if (currentUrl.isNullOrEmpty()) {
                    var url: String = ""
                    binding?.simpleSearchView?.let {
                        it.searchEditText?.let { searchView ->
                            AppUtils.postOnView(searchView, {
                                searchView.apply {
                                    url = text.toString()
                                }
                            }, this)
                        }
                    }
                } else {
                    // A clipboard link is not put in the field above, so it reaches this reload.
                    if (handleSearchUrl(currentUrl)) {
                        // Shown only when handleSearchUrl accepted the link, just before the page
                        // loads.
                        Toast.makeText(
                            this@PintrestBrowserActivity,
                            resources.getString(R.string.startingDownload),
                            Toast.LENGTH_SHORT
                        ).show()
                        loadPage(currentUrl!!)
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }
}
