// HARNESS COPY (not committed): login mode dropped
package app.flow2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import threading.UiThreadRunner
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.DailyMotionBrowserFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity
import app.actions.ActionHandler
import app.browser.tasks.DailyMotionProgressCallback
import app.browser.tasks.DailyMotionUrlCallback
import app.browser.tasks.FacebookActivityCallback
import app.browser.tasks.FacebookBrowserTask
import app.browser.tasks.TwitterPageActions
import app.browser.tasks.UrlCheckAction
import im.delight.android.webview.AdvancedWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * WebViewClient shared by the login screen, the browser screens and [AdvancedWebView];
 * [mode] selects which owner's behaviour is used.
 */
class BrowserWebViewClient(
    val owner: KeyEvent.Callback,
    val mode: Int
) : WebViewClient() {

    /**
     * Modes: 0 is the login screen, 1 to 4 are the browser screens, and 5 is AdvancedWebView. Each
     * branch casts owner to its mode's type, so a mismatched owner throws ClassCastException.
     */
    companion object {
        const val MODE_NONE = 0
    }

    override fun doUpdateVisitedHistory(webView: WebView?, url: String?, z: Boolean) {
        when (mode) {
            1 -> {
                super.doUpdateVisitedHistory(webView, url, z)
                val f: DailyMotionBrowserFragment = owner as DailyMotionBrowserFragment
                UiThreadRunner.runOnUi(f, DailyMotionUrlCallback(f, url, 0))
            }
            2 -> {
                super.doUpdateVisitedHistory(webView, url, z)
                try {
                    // The task is posted to the view's queue, so it runs after this callback
                    // returns. With a null webView nothing is posted, and any exception from
                    // posting is dropped.
                    webView?.post(FacebookBrowserTask(owner as FacebookBrowserActivity, 2))
                } catch (exception: Exception) {
                }
            }
            5 -> {
                // In mode 5 each callback goes to the owner's h when it is set. Without h, the
                // default WebViewClient behaviour applies.
                val advancedWebView: AdvancedWebView = owner as AdvancedWebView
                if (advancedWebView.h != null) {
                    advancedWebView.h!!.doUpdateVisitedHistory(webView, url, z)
                } else {
                    super.doUpdateVisitedHistory(webView, url, z)
                }
            }
            else -> super.doUpdateVisitedHistory(webView, url, z)
        }
    }

    override fun onFormResubmission(webView: WebView?, message: Message?, message1: Message?) {
        when (mode) {
            5 -> {
                val advancedWebView: AdvancedWebView = owner as AdvancedWebView
                if (advancedWebView.h != null) {
                    advancedWebView.h!!.onFormResubmission(webView, message, message1)
                } else {
                    super.onFormResubmission(webView, message, message1)
                }
            }
            else -> super.onFormResubmission(webView, message, message1)
        }
    }

    override fun onLoadResource(webView: WebView?, url: String?) {
        when (mode) {
            // Cookies are read for every resource URL. The login is marked only once sessionid,
            // csrftoken and ds_user_id are all present for the same URL, and savedCookies keeps
            // the cookie string read at that moment.
            1 -> {
                super.onLoadResource(webView, url)
                val f: DailyMotionBrowserFragment = owner as DailyMotionBrowserFragment
                UiThreadRunner.runOnUi(f, DailyMotionUrlCallback(url, f))
            }
            2 -> {
                super.onLoadResource(webView, url)
                val activity: FacebookBrowserActivity = owner as FacebookBrowserActivity
                Log.d(activity.logTag, "onLoadResourceURLCHECK: $url")
                // The resource callback is sent only while resourceCheckEnabled is set in the view
                // model state.
                if (activity.viewModel.state.resourceCheckEnabled) {
                    UiThreadRunner.runOnUi(activity, FacebookActivityCallback(activity, 1))
                }
            }
            3 -> {
                super.onLoadResource(webView, url)
                val ref: LinkedInBrowserActivity = owner as LinkedInBrowserActivity
                Log.d(ref.logTag, "onLoadResourceCheckNewWebView: $url")
                UiThreadRunner.runOnUi(ref, UrlCheckAction(url, ref, 0))
            }
            4 -> {
                super.onLoadResource(webView, url)
                val ref: TwitterBrowserActivity = owner as TwitterBrowserActivity
                Log.d(ref.logTag, "onLoadResourceCheckNewWebView: $url")
                UiThreadRunner.runOnUi(ref, TwitterPageActions(url, ref))
            }
            else -> {
                // This branch serves mode 5 and every mode not listed above, so owner must be an
                // AdvancedWebView here.
                val ref: AdvancedWebView = owner as AdvancedWebView
                if (ref.h != null) {
                    ref.h!!.onLoadResource(webView, url)
                } else {
                    super.onLoadResource(webView, url)
                }
            }
        }
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        when (mode) {
            1 -> {
                val f: DailyMotionBrowserFragment = owner as DailyMotionBrowserFragment
                Log.d(f.logTag, "onPageFinishedWebView: $url")
                UiThreadRunner.runOnUi(f, DailyMotionProgressCallback(f, 0))
            }
            2 -> {
                val activity: FacebookBrowserActivity = owner as FacebookBrowserActivity
                Log.d(activity.logTag, "onPageFinishedWebView: $url")
                UiThreadRunner.runOnUi(activity, FacebookActivityCallback(activity, 2))
            }
            // In mode 5 with no h, a finished page does nothing further, and super is not called.
            5 -> {
                val advancedWebView: AdvancedWebView = owner as AdvancedWebView
                // The last error time is read, but the result is not used.
                advancedWebView.e
                System.currentTimeMillis()
                if (advancedWebView.h != null) {
                    advancedWebView.h!!.onPageFinished(webView, url)
                }
            }
            else -> super.onPageFinished(webView, url)
        }
    }

    override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
        when (mode) {
            1 -> {
                super.onPageStarted(webView, url, bitmap)
                val f: DailyMotionBrowserFragment = owner as DailyMotionBrowserFragment
                UiThreadRunner.runOnUi(f, DailyMotionUrlCallback(f, url, 2))
            }
            2 -> {
                super.onPageStarted(webView, url, bitmap)
                val activity: FacebookBrowserActivity = owner as FacebookBrowserActivity
                UiThreadRunner.runOnUi(activity, ActionHandler(10, activity, url))
            }
            // In mode 5 with no h, a page start does nothing further, and super is not called.
            5 -> {
                val advancedWebView: AdvancedWebView = owner as AdvancedWebView
                // The last error time is read, but the result is not used.
                advancedWebView.e
                System.currentTimeMillis()
                if (advancedWebView.h != null) {
                    advancedWebView.h!!.onPageStarted(webView, url, bitmap)
                }
            }
            else -> super.onPageStarted(webView, url, bitmap)
        }
    }

    override fun onReceivedClientCertRequest(webView: WebView?, clientCertRequest: ClientCertRequest?) {
        when (mode) {
            5 -> {
                val advancedWebView: AdvancedWebView = owner as AdvancedWebView
                if (advancedWebView.h != null) {
                    advancedWebView.h!!.onReceivedClientCertRequest(webView, clientCertRequest)
                } else {
                    super.onReceivedClientCertRequest(webView, clientCertRequest)
                }
            }
            else -> super.onReceivedClientCertRequest(webView, clientCertRequest)
        }
    }

    override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError) {
        when (mode) {
            // The login screen routes the newer error callback to the four-argument overload. A
            // null request makes the failing URL the text "null".
            0 -> onReceivedError(
                webView,
                webResourceError.errorCode,
                webResourceError.description.toString(),
                webResourceRequest?.url.toString()
            )
            else -> super.onReceivedError(webView, webResourceRequest, webResourceError)
        }
    }

    override fun onReceivedHttpAuthRequest(webView: WebView?, httpAuthHandler: HttpAuthHandler?, s: String?, s1: String?) {
        when (mode) {
            5 -> {
                val advancedWebView: AdvancedWebView = owner as AdvancedWebView
                if (advancedWebView.h != null) {
                    advancedWebView.h!!.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1)
                } else {
                    super.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1)
                }
            }
            else -> super.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1)
        }
    }

    override fun onReceivedLoginRequest(webView: WebView?, s: String?, s1: String?, s2: String?) {
        when (mode) {
            5 -> {
                val advancedWebView: AdvancedWebView = owner as AdvancedWebView
                if (advancedWebView.h != null) {
                    advancedWebView.h!!.onReceivedLoginRequest(webView, s, s1, s2)
                } else {
                    super.onReceivedLoginRequest(webView, s, s1, s2)
                }
            }
            else -> super.onReceivedLoginRequest(webView, s, s1, s2)
        }
    }

    override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
        when (mode) {
            5 -> {
                val advancedWebView: AdvancedWebView = owner as AdvancedWebView
                if (advancedWebView.h != null) {
                    advancedWebView.h!!.onReceivedSslError(webView, sslErrorHandler, sslError)
                } else {
                    super.onReceivedSslError(webView, sslErrorHandler, sslError)
                }
            }
            else -> super.onReceivedSslError(webView, sslErrorHandler, sslError)
        }
    }

    override fun onScaleChanged(webView: WebView?, f: Float, f1: Float) {
        when (mode) {
            5 -> {
                val advancedWebView: AdvancedWebView = owner as AdvancedWebView
                if (advancedWebView.h != null) {
                    advancedWebView.h!!.onScaleChanged(webView, f, f1)
                } else {
                    super.onScaleChanged(webView, f, f1)
                }
            }
            else -> super.onScaleChanged(webView, f, f1)
        }
    }

    override fun onUnhandledKeyEvent(webView: WebView?, keyEvent: KeyEvent?) {
        when (mode) {
            5 -> {
                val advancedWebView: AdvancedWebView = owner as AdvancedWebView
                if (advancedWebView.h != null) {
                    advancedWebView.h!!.onUnhandledKeyEvent(webView, keyEvent)
                } else {
                    super.onUnhandledKeyEvent(webView, keyEvent)
                }
            }
            else -> super.onUnhandledKeyEvent(webView, keyEvent)
        }
    }

    override fun shouldInterceptRequest(webView: WebView?, url: String?): WebResourceResponse? {
        when (mode) {
            5 -> {
                val advancedWebView: AdvancedWebView = owner as AdvancedWebView
                return if (advancedWebView.h != null) advancedWebView.h!!.shouldInterceptRequest(webView, url) else super.shouldInterceptRequest(webView, url)
            }
            else -> return super.shouldInterceptRequest(webView, url)
        }
    }

    override fun shouldOverrideKeyEvent(webView: WebView?, keyEvent: KeyEvent?): Boolean {
        when (mode) {
            5 -> {
                val advancedWebView: AdvancedWebView = owner as AdvancedWebView
                return if (advancedWebView.h != null) advancedWebView.h!!.shouldOverrideKeyEvent(webView, keyEvent) else super.shouldOverrideKeyEvent(webView, keyEvent)
            }
            else -> return super.shouldOverrideKeyEvent(webView, keyEvent)
        }
    }

    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        when (mode) {
            // Returning true for a scheme other than http or https stops the WebView from opening
            // it. Web URLs return false and are left to the WebView.
            2 -> {
                var blocked: Boolean = false
                val activity: FacebookBrowserActivity = owner as FacebookBrowserActivity
                Log.d(activity.logTag, "shouldOverrideUrlLoading: $url")
                if (url != null && !url.startsWith("http") && !url.startsWith("https")) {
                    blocked = true
                    Log.d(activity.logTag, "Unsupported URL Scheme: $url")
                }
                return blocked
            }
            // When the host list b is not empty, a URL is blocked (returns true) unless its host
            // equals an entry or ends with "." plus that entry. For the entry "example.com",
            // "m.example.com" passes but "badexample.com" does not.
            5 -> {
                val advancedWebView: AdvancedWebView = owner as AdvancedWebView
                if (advancedWebView.b.size != 0) {
                    val uri: Uri = Uri.parse(url)
                    val host: String? = uri.host
                    // A missing host, or one holding a character outside this set, is blocked
                    // before the list is checked.
                    if (host == null || !host.matches(Regex("^[a-zA-Z0-9._!~*')(;:&=+$,%\\[\\]-]*$"))) {
                        return true
                    }
                    val userInfo: String? = uri.userInfo
                    // When user info is present, it must match the same set without the square
                    // brackets, or the load is blocked.
                    if (userInfo != null && !userInfo.matches(Regex("^[a-zA-Z0-9._!~*')(;:&=+$,%-]*$"))) {
                        return true
                    }
                    var permitted: Boolean = false
                    for (permittedHost in advancedWebView.b) {
                        if (host != permittedHost && !host.endsWith(".$permittedHost")) {
                            continue
                        }
                        permitted = true
                        break
                    }
                    if (!permitted) {
                        return true
                    }
                }
                // A handler h that returns true has taken the URL itself. Otherwise this client
                // decides, and this branch always returns true, so the WebView never loads the URL
                // on its own.
                if (advancedWebView.h == null || !advancedWebView.h!!.shouldOverrideUrlLoading(webView, url)) {
                    val uri: Uri = Uri.parse(url)
                    val scheme: String? = uri.scheme
                    // Only the tel, sms, mailto and whatsapp schemes go to another app. Every
                    // other URL, including one with no scheme, is loaded in this same view.
                    if (scheme != null) {
                        val intent: Intent?
                        when (scheme) {
                            "tel" -> intent = Intent("android.intent.action.DIAL", uri)
                            "sms" -> intent = Intent("android.intent.action.SENDTO", uri)
                            "mailto" -> intent = Intent("android.intent.action.SENDTO", uri)
                            "whatsapp" -> {
                                intent = Intent("android.intent.action.SENDTO", uri)
                                // The send intent is limited to the named package, so it throws
                                // ActivityNotFoundException rather than reaching another app when
                                // that package is absent.
                                intent.setPackage("com.whatsapp")
                            }
                            else -> {
                                intent = null
                            }
                        }
                        if (intent != null) {
                            intent.addFlags(268435456)
                            try {
                                // The activity held by a is used while a still yields one.
                                // Otherwise the view's own context starts the intent.
                                if (advancedWebView.a != null && advancedWebView.a!!.get() != null) {
                                    (advancedWebView.a!!.get() as Activity).startActivity(intent)
                                    return true
                                } else {
                                    advancedWebView.getContext().startActivity(intent)
                                    return true
                                }
                            } catch (activityNotFoundException: ActivityNotFoundException) {
                                return true
                            }
                        }
                    }
                    // Loading here and returning true keeps navigation inside this view.
                    webView!!.loadUrl(url)
                }
                return true
            }
            else -> return super.shouldOverrideUrlLoading(webView, url)
        }
    }

    override fun shouldInterceptRequest(webView: WebView?, webResourceRequest: WebResourceRequest?): WebResourceResponse? {
        when (mode) {
            5 -> {
                val advancedWebView: AdvancedWebView = owner as AdvancedWebView
                return if (advancedWebView.h != null) advancedWebView.h!!.shouldInterceptRequest(webView, webResourceRequest) else super.shouldInterceptRequest(webView, webResourceRequest)
            }
            else -> return super.shouldInterceptRequest(webView, webResourceRequest)
        }
    }

    override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when (mode) {
            1 -> {
                Log.d((owner as DailyMotionBrowserFragment).logTag, "onReceivedError: ")
            }
            2 -> {
                Log.d((owner as FacebookBrowserActivity).logTag, "onReceivedError: $description")
            }
            5 -> {
                val advancedWebView: AdvancedWebView = owner as AdvancedWebView
                // The error time is stored in e before h is told, whether or not h is set.
                advancedWebView.e = System.currentTimeMillis()
                if (advancedWebView.h != null) {
                    advancedWebView.h!!.onReceivedError(webView, errorCode, description, failingUrl)
                }
            }
            else -> super.onReceivedError(webView, errorCode, description, failingUrl)
        }
    }
}
