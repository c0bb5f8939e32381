/*
 * Rebuilds the activity's WebView from scratch and points it at
 * TwitterBrowserActivity.downloaderUrl so a link can be submitted there. The old view's cache and
 * history are cleared, the loading card is shown, and reloadRunnable is rescheduled 10000 ms out.
 * A new AdvancedWebView then receives the TwitterViewInterface bridge, its settings, a
 * TwitterPasteClient carrying the fill script and a console-logging chrome client before the URL
 * is loaded. TwitterBrowserAction with code 3 is posted 500 ms after loading starts.
 */
package app.browser.tasks

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.TwitterViewInterface
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity
import im.delight.android.webview.AdvancedWebView

class TwitterWebViewSetup(val activity: TwitterBrowserActivity, val link: String) {
    fun run() {
        activity.webView?.clearCache(true)
        activity.webView?.clearHistory()
        // The labelled block skips only the loading-card update when binding is null, and the
        // WebView rebuild below still runs.
        run earlyReturn@{
            val browserBinding = activity.binding
            if (browserBinding == null) {
                return@earlyReturn
            }
            val v = activity.binding?.includedBrowser
            if (v != null) {
                v.cardView.visibility = View.VISIBLE
                v.loadingAnimation.visibility = View.VISIBLE
                v.doneAnim.visibility = View.GONE
                v.progressAnim.visibility = View.GONE
                v.loadingAnimation.playAnimation()
                // Removing before posting keeps a single pending reloadRunnable, so a repeated
                // call restarts the 10000 ms timer instead of stacking reloads.
                activity.mainHandler.removeCallbacks(activity.reloadRunnable)
                activity.mainHandler.postDelayed(activity.reloadRunnable, 10000)
            }
        }
        activity.webView?.clearHistory()
        activity.webView?.clearCache(true)
        // The new AdvancedWebView is not added to any layout in this method, and everything below
        // configures activity.webView rather than a view in binding.
        activity.webView = null
        activity.webView = AdvancedWebView(activity)
        val javascriptInterface = TwitterViewInterface(
            activity, activity.viewModel
        )
        // This name has to match the TwitterViewInterface calls in the scripts injected by
        // TwitterPasteClient and TwitterBrowserClient.
        activity.webView!!.addJavascriptInterface(javascriptInterface, "TwitterViewInterface")
        activity.webView!!.settings.javaScriptEnabled = true

        activity.webView!!.apply webView@{
            settings.apply {
                allowContentAccess = true
                domStorageEnabled = true
                userAgentString =
                    "Mozilla/5.0 (Linux; Android 6.0.1; SM-J500M Build/MMB29M) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/69.0.3497.100 Mobile Safari/537.36 Instagram 37.0.0.21.97 Android (23/6.0.1; 640dpi; 1440x2560; samsung; en-US; SM-N910F; trlte; qcom; pt_PT; 98288242)"
            }
            // This plain client only lasts until TwitterPasteClient replaces it further down.
            webViewClient = WebViewClient()
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                CookieManager.getInstance().setAcceptThirdPartyCookies(this@webView, true)
                setRenderPriority(WebSettings.RenderPriority.HIGH)
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                // Inside settings.apply, webChromeClient resolves to the WebView's property
                // through the outer receiver. This BrowserChromeClient is later replaced by the
                // console-logging client.
                webChromeClient = BrowserChromeClient(activity, 5)
                mediaPlaybackRequiresUserGesture = true
                domStorageEnabled = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                useWideViewPort = true
                saveFormData = true
                setEnableSmoothTransition(true)
                javaScriptCanOpenWindowsAutomatically = true
            }
        }

        // Escape the link so it stays inside the JavaScript string literals
        val jsLink = link.replace("\\", "\\\\").replace("\"", "\\\"")
            .replace("\n", "\\n").replace("\r", "\\r")

        // Define the original script
        val script = """
    
               var videoContainers = document.querySelectorAll('.main_page_text');
        var formControls = document.querySelectorAll('.form-control.input-lg');
        var btnSubmit = document.querySelectorAll('.pure-button.pure-button-primary.u-fw');
    var privacyBtns = document.querySelectorAll('.css-47sehv');
     if (privacyBtns.length > 0 && privacyBtns.length > 0) {
     privacyBtns[0].click();
     }
    
        if (formControls.length > 0 && btnSubmit.length > 0) {
        
        if (formControls[0].value!="${jsLink}") {
         console.log("PerformingPasteFunttion link is :"+"${jsLink}");
            formControls[0].value = "${jsLink}";
            btnSubmit[0].click();
        }
        
       
        }
    
    
    
                 """

        // The escaped link handles backslashes before quotes, so a"b becomes a\"b rather than
        // a\\"b. The script clicks the first .css-47sehv element if present. It then writes the
        // link into the first .form-control.input-lg field and clicks submit, but only when the
        // field does not already hold that link, so repeated runs do not resubmit.
        activity.webView?.webViewClient =
            TwitterPasteClient(link, activity, script)

        activity.webView?.setWebChromeClient(object : WebChromeClient() {


            // Page console output, including the script's link log, is logged with its line and
            // source before the default result is returned.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Log.d(
                    "onConsoleMessageTwitter",
                    consoleMessage!!.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId()
                )
                return super.onConsoleMessage(consoleMessage)
            }

        })
        // The page loaded is always downloaderUrl, and the link reaches it only through the script
        // TwitterPasteClient runs.
        val url = TwitterBrowserActivity.downloaderUrl
        val ssTwitterLink = "ssTwitterLink $url"
        println(ssTwitterLink)
        activity.webView?.loadUrl(url)
        Handler(Looper.getMainLooper()).postDelayed(
            TwitterBrowserAction(
                activity, 3
            ), 500
        )
    }
}
