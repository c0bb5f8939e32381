/*
 * Hosts a WebView limited to linkedin.com hosts and adds a tap target over feed videos whose click
 * sends the video's URL to the page-side "Android" object. onCreate inflates the layout,
 * configures the WebView and its clients, and loads currentUrl. The search button, card view and
 * refresh gesture then go through applyPastedLink, checkClipboard and loadPage, and each of these
 * checks a link with isLinkedInUrl before using it. The companion's currentUrl is shared state:
 * checkClipboard overwrites it with a LinkedIn link taken from the clipboard, and onDestroy resets
 * it together with homeUrl.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import app.binding.BrowserMotionBinding
import app.model.Platform
import app.util.AppDialog
import app.util.BrowserHost
import i2.LottieFrameListener
import app.download.jobs.AppLogger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.download.DownloadViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.browser.tasks.BrowserChromeClient
import app.browser.tasks.BrowserRefreshTask
import app.browser.tasks.BrowserWebViewClient
import app.browser.tasks.DownloadController
import app.browser.tasks.LinkedInVideoBridge
import keyboard.KeyboardUtils
import app.download4.AppUtils

class LinkedInBrowserActivity: BrowserHost() {

    /**
     * Companion values belong to the class rather than to one activity instance, so a URL set by
     * checkClipboard stays until onDestroy resets it.
     */
    companion object{

        var homeUrl = "https://pk.linkedin.com/"
        /**
         * Declared nullable, but onCreate and checkClipboard apply !! to it, so setting it to null
         * would make those calls throw.
         */
        var currentUrl: String? = "https://pk.linkedin.com/"

    }

    /**
     * Null until onCreate inflates it; every later use goes through safe calls.
     */
    var binding: BrowserMotionBinding? = null

    private var webView: WebView? = null

    /**
     * Read by startBackgroundWork; if it is still null there, the coroutine returns before
     * reaching DownloadController.
     */
    var localPost: LocalPostModel?= null

    val viewModel: Lazy<DownloadViewModel> = viewModel()

    var launcher: AppDialog? = null

    /**
     * True only between onResume and onPause; applyPastedLink returns false whenever it is false.
     */
    private var resumed: Boolean = false

    var activeFlag: Boolean = false

    var pendingFlag : Boolean = false

    override val logTag = "VimeoBrowserFragment"

    override fun onBackPressed() {
        binding?.includedBrowser?.webView?.let { e_2.n(it) }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BrowserMotionBinding.inflate(layoutInflater)
        Toast.makeText(this,"showingLinkedBrower",Toast.LENGTH_SHORT).show()
        setContentView(binding?.root)

        // The shared repository is tagged with Platform.LinkedIn before the WebView is configured
        // or any page loads.
        viewModel.value.repository.adType = Platform.LinkedIn

        binding?.apply {

            KeyboardUtils.changeKeyboardAction(searchView.searchEditText)

            // Shows the same URL that loadPage(currentUrl!!) opens below, so the field and the
            // page start out matching.
            searchView.searchEditText.setText(currentUrl)

            includedBrowser.progressBar.isVisible = false
            includedBrowser.progressBar.progress = 0

            // The button image comes from resources as base64 text and is spliced into the
            // script's data: URI through Kotlin string templating.
            val btnBase64 = getString(R.string.downloadd_btn_base64)

            // For each matching feed video container, the script prepends a 40px circular overlay.
            // A click on it stops the event from reaching the page, then sends the video element's
            // src and, if there is one, its first source child's src to Android.onPlay, so one
            // click can send two URLs. Errors inside the handler are swallowed.
            val injectedJS = """
            
             var videoContainers = document.querySelectorAll('.share-native-video.share-native-video--mobile.w-main-feed-card-media');
            videoContainers.forEach(function(videoContainer, i) {
            var circle = document.createElement('div');
             circle.style.width = '40px';
             circle.style.height = '40px';
             circle.style.borderRadius = '50%';
             circle.style.position = 'absolute';
             circle.style.bottom = '60%';
             circle.style.right = '15px';
             circle.style.backgroundSize = 'cover';
             circle.style.cursor = 'pointer';
             circle.style.webkitTapHighlightColor = 'transparent'; 
             var imageElement = document.createElement('img');
           
             imageElement.src = 'data:image/png;base64,$btnBase64';
             imageElement.style.width = '40px';
             imageElement.style.height = '40px';
      
             imageElement.style.borderRadius = '50%';
             imageElement.style.position = 'absolute';
              imageElement.style.backgroundSize = 'cover';
             imageElement.style.backgroundColor = '#80000000';
             
             imageElement.addEventListener('click', function(event) {

               event.preventDefault();
               event.stopPropagation();
                try{
             const videoTag = videoContainer.querySelector('video');
                 console.log("Data is coming: "+videoTag.src);
                 
                 if (videoTag) {
        if (videoTag.src) {
                             Android.onPlay(videoTag.src);
;
        }

        const sourceTag = videoTag.querySelector('source');
        if (sourceTag) {
                         Android.onPlay(sourceTag.src);

        
        }
    }
                 
                 
                 
             }
             catch(error){}
             });
             
            
             circle.appendChild(imageElement);
             circle.style.zIndex = '10'; 
             videoContainer.insertBefore(circle,videoContainer.firstChild);
              });
            
            
            
        """.trimIndent()



            includedBrowser.webView?.apply {



                e_2.y0(this)

                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                // Cookies are accepted for the whole WebView cookie store, and third-party cookies
                // are allowed for this WebView.
                CookieManager.getInstance().setAcceptCookie(true)

                CookieManager.getInstance().setAcceptThirdPartyCookies(this,true)

                // JavaScript has to be enabled for the site itself, for the injected script and
                // for calls to the Android bridge.
                settings.javaScriptEnabled = true

                // This fixed string is sent on every request from this WebView in place of the
                // default user agent.
                settings.userAgentString = "Mozilla/5.0 (Linux; Android 6.0.1; SM-J500M Build/MMB29M) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/69.0.3497.100 Mobile Safari/537.36 Instagram 37.0.0.21.97 Android (23/6.0.1; 640dpi; 1440x2560; samsung; en-US; SM-N910F; trlte; qcom; pt_PT; 98288242)"

                settings.loadWithOverviewMode = true
                webChromeClient = BrowserChromeClient(this@LinkedInBrowserActivity, 3)

                CookieManager.getInstance().setAcceptThirdPartyCookies(this,true)

                settings.apply {

                    setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH)

                    // Cached resources are used whenever they exist, even if expired, and the
                    // network is used only when nothing is cached.
                    cacheMode =
                        android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK
                    // Media on the page does not start playing until the user interacts with it.
                    setMediaPlaybackRequiresUserGesture(true)

                    domStorageEnabled = true

                    layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS

                    useWideViewPort = true
                    this.saveFormData = true

                    setEnableSmoothTransition(true)

                    javaScriptCanOpenWindowsAutomatically = true
                    setSupportMultipleWindows(true)
                }

                // The name "Android" must match the object the injected script calls onPlay on;
                // renaming either side disconnects the overlay button from the bridge.
                addJavascriptInterface(
                    LinkedInVideoBridge(this@LinkedInBrowserActivity), "Android"
                )

                // injectedJS is passed only to this client, so any injection of the script into a
                // page happens there.
                webViewClient = BrowserWebViewClient(this@LinkedInBrowserActivity,injectedJS, 1)
            }


            // currentUrl is non-null at this point. loadPage falls back to homeUrl if the value is
            // not a LinkedIn link.
            loadPage(currentUrl!!)

            searchView.searchClick.setOnClickListener {
                // applyPastedLink only writes into the field and never loads a page. Here it is
                // compared against that same field's text.
                applyPastedLink(searchView.searchEditText.text.toString())
            }

            // The card starts hidden; its click runs checkClipboard.
            includedBrowser.cardView.isGone = true

            includedBrowser.cardView.setOnClickListener {

                // The saved-post dialog (for a localPost whose file still exists) stays out:
                // nothing sets localPost, and the model holds no file path for it. The clipboard
                // is checked instead.
                checkClipboard()

            }

            // The spinner is cleared as soon as the reload is requested, without waiting for the
            // page to finish.
            includedBrowser.refreshLayout.setOnRefreshListener {
                includedBrowser.webView?.reload()
                includedBrowser.refreshLayout.isRefreshing = false
            }


            includedBrowser.loadingAnimation.addAnimatorUpdateListener(
                LottieFrameListener(this@LinkedInBrowserActivity, this, 2)
            )
        }
    }

    /**
     * Both companion URLs are reset so the next instance starts at the home page. Exceptions here
     * are swallowed so super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            homeUrl = "https://pk.linkedin.com/"
            currentUrl = "https://pk.linkedin.com/"
            binding?.includedBrowser?.webView?.let { e_2.n(it) }
        } catch (_: Exception) {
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
        // Runs BrowserRefreshTask on the main looper 600 ms after each resume. The task is not
        // cancelled in onPause, so it still runs if the activity pauses within that window.
        Handler(Looper.getMainLooper()).postDelayed(BrowserRefreshTask(this, 0), 600)
    }


    fun isLinkedInUrl(linkUrl: String): Boolean {
        val trimmed = linkUrl.trim()
        if (trimmed.isEmpty()) return false
        val uri = try {
            Uri.parse(if (trimmed.contains("://")) trimmed else "https://$trimmed")
        } catch (_: Exception) {
            return false
        }
        val scheme = uri.scheme?.lowercase() ?: return false
        if (scheme != "https" && scheme != "http") return false
        val host = uri.host?.lowercase()?.trimEnd('.') ?: return false
        return host == "linkedin.com" || host.endsWith(".linkedin.com")
    }

    /**
     * A non-LinkedIn link loads homeUrl instead, so this method never navigates off LinkedIn. Both
     * branches stop the current load and load about:blank first, which clears the old page before
     * the new URL starts.
     */
    fun loadPage(linkUrl: String) {

        if (!isLinkedInUrl(linkUrl)){
            binding?.includedBrowser?.webView?.stopLoading()
            binding?.includedBrowser?.webView?.loadUrl("about:blank")
            binding?.includedBrowser?.webView?.loadUrl(homeUrl)
        }
        else
        {
            binding?.includedBrowser?.webView?.stopLoading()
            binding?.includedBrowser?.webView?.loadUrl("about:blank")
            binding?.includedBrowser?.webView?.loadUrl(linkUrl)
        }
    }

    /**
     * Returns true only when the activity is resumed, the binding exists, and link is a LinkedIn
     * URL that differs from the field's current text. In that case it writes the link into the
     * field with the cursor at the end and clears the clipboard. Callers that need the page loaded
     * must call loadPage themselves.
     */
    fun applyPastedLink(link: String?): Boolean {
        if (!resumed) return false

        val bd =  binding ?: return false

        val currentLink = try {
            bd.searchView.searchEditText.text.toString() == ""
        }
        catch (e : Exception){
            e.printStackTrace()
            false
        }

        try {
            // The literal text "null" is rejected as well; that is what toString() produces for a
            // null value.
            if (link.isNullOrEmpty() || link=="" || link=="null") return false
            else{
                if (!isLinkedInUrl(link)) return false

                // A link that is already shown in the field counts as not applied, so the
                // clipboard is left untouched.
                if (bd.searchView.searchEditText.text.toString() == link) return false

                if (isLinkedInUrl(link)) {
                    bd.apply {
                        searchView.searchEditText.setText(link)
                        searchView.searchEditText.setSelection(link.length)
                    }
                }
                AppUtils.clearClipboard(this)

                return true
            }
        }
        catch (e :Exception){
            e.printStackTrace()
            return false
        }
    }

    /**
     * A LinkedIn link on the clipboard first replaces currentUrl, and the clipboard is cleared. If
     * there is no such link, the field is set to the current LinkedIn currentUrl and that page is
     * loaded. The applyPastedLink check below then returns false because the field already
     * matches. With a clipboard link, the field still holds the old text, so applyPastedLink
     * returns true; the toast then shows and the new link loads.
     */
    fun checkClipboard(){
        var clipboardLink = false
        try {
            val clipboard = AppUtils.getClipboardText(this)
            if (clipboard.trim().isNotEmpty() && isLinkedInUrl(clipboard)) {
                currentUrl = clipboard.trim()
                clipboardLink = true
                AppUtils.clearClipboard(this)
            }
        }catch (_: Exception){
        }

        try {
            if (!isLinkedInUrl(currentUrl.toString())) return
            if (!clipboardLink && currentUrl?.isNotEmpty() == true && isLinkedInUrl(currentUrl!!)) {
                binding?.apply {
                    searchView.searchEditText.setText(currentUrl)
                    searchView.searchEditText.setSelection(currentUrl?.length!!)
                }
                loadPage(currentUrl!!)
            }

            if (currentUrl?.isEmpty()!!) {

                var pastedText = ""
                binding?.apply {
                    AppUtils.postOnView(searchView.searchEditText, {
                        pastedText = binding?.searchView?.searchEditText?.text.toString()
                        applyPastedLink(pastedText)
                    }, this@LinkedInBrowserActivity)
                }

            } else if (applyPastedLink(currentUrl)){
                Toast.makeText(this,resources.getString(R.string.startingDownload),Toast.LENGTH_SHORT).show()
                loadPage(currentUrl!!)
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The coroutine runs on the main dispatcher. A null localPost makes the !! throw, and the
     * catch returns before any download work. If getTaskState fails, a Nonexistent state built
     * from the post's originalLink is used instead, so execute still runs with this class and the
     * view model.
     */
    fun startBackgroundWork() {
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                val getLocalPost = try {
                    localPost!!
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@launch
                }
                val state = try {
                    DownloadController.getTaskState(getLocalPost)
                } catch (e: Exception) {
                    e.printStackTrace()
                    DownloadController.TaskState.Nonexistent(getLocalPost.originalLink)
                }
                DownloadController.execute(this@LinkedInBrowserActivity, getLocalPost, state,
                    className = LinkedInBrowserActivity::class.java,
                    baseVm = viewModel.value)
            }
        }
        catch (e: Exception) {
        }
    }
}
