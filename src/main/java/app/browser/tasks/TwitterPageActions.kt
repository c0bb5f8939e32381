/*
 * Handles WebView page events for the Twitter browser as a Function1, so it can be passed where an
 * activity callback is expected. `kind` is fixed by which constructor is used.
 */
package app.browser.tasks

import android.app.Activity
import android.util.Log
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity

class TwitterPageActions(val kind: Int, val activity: TwitterBrowserActivity, val url: String?) :
    Function1<Activity, Unit> {

    // Kind 1 shows the started page's address in the URL bar; kind 0 closes the dialog and
    // reloads the typed address once a gstatic URL comes up.
    constructor(activity: TwitterBrowserActivity, url: String?) : this(1, activity, url)

    /**
     * Only the argument order differs from the constructor above: putting the URL first gives kind
     * 0.
     */
    constructor(url: String?, activity: TwitterBrowserActivity) : this(0, activity, url)

    /**
     * The `activity` parameter is not used. Both branches act on the stored
     * TwitterBrowserActivity.
     */
    fun runOnActivity(activity: Activity) {
        when (kind) {
            0 -> {
                if (url != null && url.contains("https://ssl.gstatic.com")) {
                    this.activity.launcher?.dismiss()
                    this.activity.binding?.let { b ->
                        val browser = b.includedBrowser
                        // This reloads the address typed in the search field, not the gstatic URL
                        // that triggered the check.
                        browser.webView.loadUrl(b.searchView.searchEditText.text.toString())
                    }
                }
            }
            else -> {
                this.activity.binding?.let { b ->
                    b.searchView?.searchEditText?.setText(url)
                }
                Log.d(this.activity.logTag, "onPageStartedCheckURl::: $url")
            }
        }
    }

    /**
     * Function1 entry point; it only delegates, so both call paths behave the same.
     */
    override fun invoke(activity: Activity) {
        runOnActivity(activity)
    }
}
