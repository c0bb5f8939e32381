/*
 * Click handler that opens the login screen from whichever view was tapped.
 */
package app.browser.tasks

import android.content.Intent
import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LoginActivity

/** The login prompt's button: opens the login screen. */
class PopupClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        // Uses the tapped view's context, so it needs no reference to a screen.
        v.context.startActivity(Intent(v.context, LoginActivity::class.java))
    }

    companion object {
        /**
         * It keeps no state, so one shared instance can serve every button.
         */
        val instance = PopupClickListener()
    }
}
