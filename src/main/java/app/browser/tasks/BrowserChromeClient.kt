package app.browser.tasks

import android.app.Activity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

/**
 * The browsers' WebChromeClient: the page's load progress shows in the screen's progress bar, which
 * hides once the page is loaded. kind names the screen (1 Facebook, 2 Instagram, 3 LinkedIn,
 * 4 Pinterest, 5 X; DailyMotion passes none).
 */
class BrowserChromeClient(private val host: Activity, private val kind: Int = 0) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        val progressBar = host.findViewById<ProgressBar>(R.id.progressBar) ?: return
        progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
        progressBar.progress = newProgress
    }
}
