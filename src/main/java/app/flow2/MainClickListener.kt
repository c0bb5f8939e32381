/*
 * Handles clicks on the main screen, with action picking the destination. 0 opens the download
 * guide, 1 opens the subscription screen, and any other value opens the lock code setup screen.
 */
package app.flow2

import android.content.Intent
import android.view.View
import app.ads.isNetworkAvailable
import app.network.exchange.AdErrorFactory
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.DownloadGuideActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SubscriptionActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.SetupCodeActivity

class MainClickListener(val activity: MainActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val intent = Intent(activity, DownloadGuideActivity::class.java)
                activity.startActivity(intent)
            }

            1 -> {
                // Without a network connection the premium click does nothing: no event is logged
                // and no screen opens.
                if (activity.isNetworkAvailable()) {
                    AdErrorFactory.logScreenEvent("HomeScreen", "PremiumBtnClick")
                    // Stores this activity in SubscriptionActivity's companion field before the
                    // screen starts, and the extra marks the launch as coming from the main
                    // screen.
                    SubscriptionActivity.mainActivity = activity
                    val intent = Intent(activity, SubscriptionActivity::class.java)
                    intent.putExtra("isFromMainScreen", true)
                    activity.startActivity(intent)
                }
            }

            else -> {
                val intent = Intent(activity, SetupCodeActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
