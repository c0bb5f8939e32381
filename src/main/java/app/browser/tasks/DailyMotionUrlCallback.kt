/*
 * Applies a URL event to a Dailymotion browser fragment as a function of Activity, with mode
 * choosing the path. Mode 0 puts the URL in the search box, stores it as the repository's last URL
 * and hides the loading animations. Mode 1 reacts only to HLS playlist requests: it shows the
 * loading animation, derives the video page link and asks the view model to fetch the playlist.
 * Any other mode only echoes the URL into the search box.
 */
package app.browser.tasks

import android.app.Activity
import android.util.Log
import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.DailyMotionBrowserFragment
import app.callbacks.ActionLambda

class DailyMotionUrlCallback(
    val fragment: DailyMotionBrowserFragment,
    val url: String?,
    val mode: Int
) : (@ParameterName(name = "it") Activity) -> Unit {

    /**
     * Swaps the argument order and fixes mode at 1, the playlist path.
     */
    constructor(url: String?, fragment: DailyMotionBrowserFragment) : this(fragment, url, 1)

    fun handleActivity(activity: Activity) {
        when (mode) {
            0 -> {
                fragment.binding?.searchView?.searchEditText?.setText(url)
                // A null url is stored as the text "null", because toString on a null String?
                // returns that.
                fragment.browserViewModel.value.repository.lastUrl = url.toString()
                fragment.binding?.includedBrowser?.let {
                    it.loadingAnimation.visibility = View.GONE
                    it.doneAnim.visibility = View.GONE
                    it.loopAnim.visibility = View.GONE
                    it.cardView.isEnabled = false
                }
            }
            1 -> {
                // In mode 1, URLs without ".m3u8?sec=" do nothing.
                if (url != null && url.contains(".m3u8?sec=")) {
                    fragment.binding?.includedBrowser?.let {
                        it.doneAnim.visibility = View.GONE
                        it.loopAnim.visibility = View.GONE
                        it.cardView.visibility = View.VISIBLE
                        it.loadingAnimation.visibility = View.VISIBLE
                        it.loadingAnimation.playAnimation()
                    }
                    Log.i(fragment.logTag, "onLoadResource checking url:  $url")
                    val substringBefore = url.substringBefore(".m3u8?")
                    // For a path ending "video/abc123.m3u8?sec=t", cutting before ".m3u8?" and
                    // then after the first "video/" leaves "abc123". If "video/" is absent, the
                    // whole prefix is kept.
                    val substringAfter = substringBefore.substringAfter("video/", substringBefore)
                    val video_url = "https://www.dailymotion.com/video/$substringAfter"
                    // This is only set when postModel is non-null. The same link goes to
                    // ActionLambda along with the raw playlist URL.
                    fragment.postModel?.originalLink = video_url
                    Log.i(fragment.logTag, "onLoadResource: check post model $video_url")
                    val dailyMotionViewModel = fragment.viewModel.value

                    // Fetches the playlist on the IO dispatcher and reports back to the fragment
                    dailyMotionViewModel.fetchPlaylist(
                        m3u8Url = url,
                        resultsCallback = ActionLambda(
                            fragment,
                            url,
                            video_url,
                            3,
                        ),
                    )
                }
            }
            else -> {
                fragment.binding?.searchView?.searchEditText?.setText(url)
                Log.d(fragment.logTag, "onPageStartedCheckURl::: $url")
            }
        }
    }

    override fun invoke(p1: Activity) {
        handleActivity(p1)
    }
}
