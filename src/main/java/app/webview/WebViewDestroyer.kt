/*
 * Runnable that tears a WebView down: it stops loading, passes the view to
 * StatusFragment.releaseWebView on Android Q and above, blanks the content, and then destroys it.
 */
package app.webview

import android.os.Build
import android.webkit.WebView
import app.view.StatusFragment

class WebViewDestroyer(
    private val webView: WebView,
) : Runnable {

    override fun run() {
        try {
            webView.stopLoading()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
               StatusFragment.releaseWebView(webView)
            }
            webView.loadData("", null, null)
            webView.destroy()
        } catch (e: Throwable) {
            // failures while tearing the WebView down are ignored
        }
    }
}
