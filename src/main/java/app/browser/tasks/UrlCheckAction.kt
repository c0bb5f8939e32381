/*
 * Runs LinkedIn browser callbacks chosen by kind. Kind 1 treats the argument as a list of strings
 * and hands it, with the url, to an ActionLambda on the UI thread. Other kinds cast the argument
 * to Activity and update the search field, web view or progress views through handleUrlCheck.
 */
package app.browser.tasks

import app.callbacks.ActionLambda
import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.EditText
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import im.delight.android.webview.AdvancedWebView
import threading.UiThreadRunner

class UrlCheckAction(
    val activity: LinkedInBrowserActivity,
    val url: String?,
    val kind: Int,
) : (Any) -> Unit {
    /**
     * This constructor takes the same arguments in a different order and builds the same object.
     */
    constructor(url: String?, activity: LinkedInBrowserActivity, kind: Int) : this(activity, url, kind)

    override fun invoke(any: Any) {
        when (kind) {
            1 -> {
                val html = any as ArrayList<String>
                Log.d(activity.logTag, "onLoadResourceExactURLCheck: $url")
                // ActionLambda kind 5 receives the list, the activity and the url.
                UiThreadRunner.run(activity, ActionLambda(html, activity, url, 5))
            }

            2 -> {
                handleUrlCheck(any as Activity)
            }

            else -> {
                handleUrlCheck(any as Activity)
            }
        }
    }

    /**
     * The Activity argument is not read. Only reached from kinds other than 1.
     */
    fun handleUrlCheck(it: Activity) {
        when (kind) {
            0 -> {
                // Only a url containing this prefix dismisses the launcher and loads the search
                // field's text into the web view.
                if (url?.contains("https://ssl.gstatic.com") == true) {
                    activity.launcher?.dismiss()
                    activity.binding?.apply {
                        (includedBrowser.webView as AdvancedWebView).loadUrl((searchView.searchEditText as EditText).text.toString())
                    }
                }
            }

            2 -> {
                println("MyUrlCheckDoUpdateHistory: $url")

                (activity.binding?.searchView?.searchEditText as EditText?)?.setText(url)
                // A null url is stored as the string "null".
                activity.viewModel.value.repository.lastUrl = url.toString()

                // All three animations are hidden and the card is disabled.
                activity.binding?.includedBrowser?.let { progressData ->
                    progressData.doneAnim.visibility = View.GONE
                    progressData.loopAnim.visibility = View.GONE
                    progressData.loadingAnimation.visibility = View.GONE
                    progressData.cardView.isEnabled = false
                }
            }

            else -> {
                (activity.binding?.searchView?.searchEditText as EditText?)?.setText(url)
                Log.d(activity.logTag, "onPageStartedCheckURl::: $url")
            }
        }
    }
}
