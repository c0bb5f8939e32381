/*
 * Runs the Instagram download on the main thread: hides the keyboard, shows the helper, resolves
 * the link on IO, then dismisses the helper. Only a URL containing "instagram.com" starts the
 * download. Any other URL only hides the keyboard and reaches the dismiss step.
 */
package app.browser.tasks

import android.util.Log
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.download4.AppUtils

class InstagramDownloadCoroutine(
    val browser: InstagramBrowserActivty,
    val url: String,
    val redirectFlag: Ref.BooleanRef,
    val flag: Boolean,
) {
    suspend fun run() {
        try {
            browser.binding?.searchView?.searchEditText?.let {
                AppUtils.hideKeyboard(it)
            }

            if (url.contains("https://www.instagram.com") || url.contains("instagram.com")) {
                try {
                    browser.helper?.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                withContext(Dispatchers.IO) {
                    InstagramDownloadTask(browser, url, redirectFlag, flag).run()
                }
            }
        } catch (e: Exception) {
            // An exception here returns early, so the helper shown above is never dismissed on
            // this path.
            Log.e("TAG", "downloadPostException: ${e.message}")
            return
        }
        try {
            // InstagramRedirectHandler sets this flag when the link resolves. In that case the
            // helper is left showing for the delayed follow-up step.
            if (!redirectFlag.element) {
                try {
                    browser.helper?.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            Log.e("TAG", "downloadPostException: ${e.message}")
        }
    }
}
