/*
 * Logs every JavaScript console message at error level under the TwitterViewInterface tag and
 * reports it as handled. Progress changes just go to the default.
 */
package app.browser.tasks

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

class WebConsoleChromeClient : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    override fun onConsoleMessage(message: ConsoleMessage): Boolean {
        Log.e("TwitterViewInterface", "onConsoleMessage: " + message.message())
        return true
    }
}
