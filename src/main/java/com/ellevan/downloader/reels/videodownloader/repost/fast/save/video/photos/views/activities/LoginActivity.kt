package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.download.DownloadViewModel
import app.download2.AppPrefs
import app.flow2.BrowserWebViewClient
import app.flow2.LoginCookieJob
import app.flow2.loginCookieCoroutine
import app.ui3.ViewHelper
import com.applovin.impl.dispatch.clicks.ClickHandler
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Instagram's login page in a WebView. Once the page has set the cookies sessionid, csrftoken and
 * ds_user_id, the next finished page saves the user (BrowserWebViewClient mode 0), marks the app
 * logged in and closes with RESULT_OK.
 */
class LoginActivity : AppCompatActivity() {

    @JvmField val viewModel = viewModel<DownloadViewModel>()
    @JvmField val prefsLazy = lazy { AppPrefs(this) }
    /** The screen's views; extra is the login WebView. */
    @JvmField var viewHelper: ViewHelper? = null
    @JvmField val loginUrl = "https://www.instagram.com/accounts/login/"

    var cookies: String? = null
    var isLoggedIn = false
    var sessionId: String? = null
    var userId: String? = null
    var savedCookies: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // made here on the main thread: the login jobs read it from a background thread
        viewModel.value
        val webView = findViewById<WebView>(R.id.loginWebView)
        viewHelper = ViewHelper(
            findViewById<ViewGroup>(R.id.loginRoot), findViewById<View>(R.id.loginToolbar),
            findViewById<View>(R.id.loginTitle), findViewById<View>(R.id.loginProgress),
            findViewById<View>(R.id.loginBack), webView, 0
        )
        findViewById<View>(R.id.loginBack).setOnClickListener(ClickHandler(this, 15))
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView.webViewClient = BrowserWebViewClient(this, 0)
        loginCookieCoroutine(this)
    }

    /** Reads the stored user, then loads loginUrl with its cookies (LoginCookieJob, LoginWebViewJob). */
    fun loadLoginPage() {
        lifecycleScope.launch(Dispatchers.IO, block = LoginCookieJob(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /**
     * The value of the first cookie of siteName whose "name=value" entry contains cookieName, or
     * null when there is none.
     */
    fun getCookieValue(siteName: String?, cookieName: String): String? {
        val cookies = CookieManager.getInstance().getCookie(siteName)
        if (cookies.isNullOrEmpty()) return null
        val entry = cookies.split(";").firstOrNull { it.contains(cookieName) } ?: return null
        return entry.split("=").getOrNull(1)
    }

    /** The back button: leaves the login page. */
    fun disposeTask() {
        (viewHelper?.extra as WebView?)?.stopLoading()
        finish()
    }
}
