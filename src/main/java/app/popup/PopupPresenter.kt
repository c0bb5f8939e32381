package app.popup

import android.app.Activity
import android.view.View
import app.download2.AppPrefs
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty

/**
 * The Instagram browser's login prompt, checked on each page change: shown while no user is logged in,
 * its button runs listener; hidden once a login (on the login screen or the browser's own page) is stored.
 */
object PopupPresenter {
    fun show(activity: Activity, listener: View.OnClickListener) {
        val binding = (activity as? InstagramBrowserActivty)?.binding ?: return
        if (AppPrefs(activity).getBoolean("islogedin")) {
            binding.layoutLogin.visibility = View.GONE
            return
        }
        binding.layoutLogin.visibility = View.VISIBLE
        binding.btnLoginInsta.setOnClickListener(listener)
    }
}
