/*
 * A click listener for InstagramBrowserActivty whose behaviour is fixed by kind: kind 0 closes the
 * activity, and any other kind opens the system Wi-Fi settings screen.
 */
package app.browser.tasks

import android.content.Intent
import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty

class InstagramClickListener(private val activity: InstagramBrowserActivty, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
            // Kind 0 passes the WebView to e_2.n when it exists, then always finishes the
            // activity.
            0 -> {
                val webView = activity.binding?.webView
                if (webView != null) {
                    com.bumptech.glide.e_2.n(webView)
                }
                activity.finish()
            }
            else -> {
                // This is the Settings.ACTION_WIFI_SETTINGS action string, started from the
                // activity, so no new-task flag is needed.
                activity.startActivity(Intent("android.settings.WIFI_SETTINGS"))
            }
        }
    }
}
