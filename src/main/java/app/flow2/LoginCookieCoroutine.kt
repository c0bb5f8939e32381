/*
 * Turns on cookie acceptance, then loads the activity's login page. A failure while loading is
 * ignored, and other exceptions are printed.
 */
package app.flow2

import android.webkit.CookieManager
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LoginActivity

fun loginCookieCoroutine(it: LoginActivity) {
    try {
        CookieManager.getInstance().setAcceptCookie(true)
        try {
            it.loadLoginPage()
        } catch (_: Throwable) {
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
