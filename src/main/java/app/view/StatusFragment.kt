package app.view

import android.webkit.WebView

/** The WebView teardown's API 29 step (WebViewDestroyer): the page's render-process client is let go. */
object StatusFragment {
    @JvmStatic
    fun releaseWebView(webView: WebView) {
        webView.setWebViewRenderProcessClient(null)
    }
}
