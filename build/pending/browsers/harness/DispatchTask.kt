// HARNESS STAND-IN (not committed): DispatchTask kind 27 copied
package app.emoji
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity
import app.social.download.CookieCallback
class DispatchTask(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {
   override fun run() {
      when (kind) {
         27 -> {
            val newLink = first as String
            val activity = second as TwitterBrowserActivity
            val script = third as String
            println("ssTwitterLink newLinkIs : $newLink")
            val webView = activity.webView
            if (webView != null) {
               // The script runs only while the activity still holds a web view.
               webView.evaluateJavascript(script, CookieCallback(5))
            }
         }
      }
   }
}
