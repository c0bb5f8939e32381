package app.browser.tasks

import android.webkit.ValueCallback
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty

class InstagramValueCallback(private val activity: InstagramBrowserActivty) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        // A null value passes the cast; any non-String value throws ClassCastException.
        val s = value as String?
        android.support.v4.media.session.a_2.v("addButtonNewExceptionCheck: ", s, activity.logTag)
    }
}
