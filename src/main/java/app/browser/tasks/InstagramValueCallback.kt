/*
 * Receives a string value that may be null and passes it, with a fixed label and the activity's
 * logTag, to a_2.v.
 */
package app.browser.tasks

import android.webkit.ValueCallback
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty

class InstagramValueCallback(private val activity: InstagramBrowserActivty) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        val s = value
        android.support.v4.media.session.a_2.v("addButtonNewExceptionCheck: ", s, activity.logTag)
    }
}
