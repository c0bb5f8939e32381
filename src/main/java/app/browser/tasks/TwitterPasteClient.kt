/*
 * Handles the hidden downloader page. When the page finishes, it posts DispatchTask with the link
 * and fill script after 1500 ms. On each resource load, it posts UiDispatchTask after 1000 ms to
 * read the first .result_overlay element and hand its HTML to TwitterViewInterface.parseHtml.
 */
package app.browser.tasks

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import app.flow2.UiDispatchTask
import app.emoji.DispatchTask
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity

class TwitterPasteClient(
    val link: String,
    val activity: TwitterBrowserActivity,
    val script: String
) : WebViewClient() {

    /**
     * Resource loads come in bursts, so many delayed reads can queue at once. Each read is
     * independent, and later ones can still find a result that earlier ones missed.
     */
    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        Log.d(activity.logTag, "onLoadResourceCheckkkk: ")
        pasteUrlAndClickButton()
    }


    /**
     * The script's try/catch covers the case where no .result_overlay exists yet, in which
     * resultsHtml[0] is undefined, so an early read passes nothing to parseHtml.
     */
    private fun pasteUrlAndClickButton() {
        Handler(Looper.getMainLooper()).postDelayed(
            UiDispatchTask(
                8, activity, """
                    
                 var resultsHtml=document.querySelectorAll('.result_overlay');
                  try {
                      TwitterViewInterface.parseHtml(resultsHtml[0].outerHTML);
                  } catch (e) {
                 
                  }
    
    
                 """
            ), 1000
        )

    }

    /**
     * The 1500 ms delay gives the page time to run its own scripts before the form-filling script
     * looks for its fields.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        Log.d("pasteUrlAndClickButton", "onPageFinishedTwitter: ")
        Handler(Looper.getMainLooper()).postDelayed(
            DispatchTask(link, activity, script, 27), 1500
        )
    }

    override fun onPageStarted(
        view: WebView?, url: String?, favicon: Bitmap?
    ) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?, errorCode: Int, description: String?, failingUrl: String?
    ) {
        Log.d("pasteUrlAndClickButton", "onReceivedError: ")
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
