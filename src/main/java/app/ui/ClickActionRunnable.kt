/*
 * Handles three click actions from the home fragment, chosen by Kind: a download check for a link,
 * or opening the Facebook or Instagram browser screen. The browser paths put the url into the
 * intent and into shared state. When the guide is enabled and its tutorial flag is unset, they
 * send the user to DownloadGuideActivity. Otherwise they set the app-open ad to be skipped and
 * open the browser.
 */
package app.ui

import home.AdFragment as HomeFragment
import android.content.Intent
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.DownloadGuideActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import app.model.Platform
import app.download2.AppPrefs
import ads.appopen.AppOpenManager

internal class ClickActionRunnable(
    private val kind: Kind,
    private val fragment: HomeFragment,
    private val url: String?,
) : Runnable {

    /**
     * When only the fragment and url are given, kind defaults to DOWNLOAD_CHECK.
     */
    constructor(fragment: HomeFragment, url: String?) : this(Kind.DOWNLOAD_CHECK, fragment, url)

    enum class Kind {
        DOWNLOAD_CHECK, FACEBOOK_BROWSER, INSTAGRAM_BROWSER
    }

    override fun run() {
        when (kind) {
            Kind.DOWNLOAD_CHECK -> {
                // Wraps the url in a new LocalPostModel with platform 0. ClickCallbackLambda
                // CHECKING_URL_DIALOG later copies the fragment's checkingUrlDialog onto
                // MainActivity. The cast to MainActivity throws when the activity is null or of
                // another type.
                val item = LocalPostModel()
                item.platform = 0
                item.originalLink = url
                fragment.viewModel.startDownloadCheck(
                    fragment.activity,
                    fragment.activity as MainActivity,
                    item,
                    true,
                    ClickCallbackLambda(fragment, ClickCallbackLambda.Kind.CHECKING_URL_DIALOG)
                )
            }

            Kind.FACEBOOK_BROWSER -> {
                // Only the Facebook path clears the link field and its focus.
                fragment.binding?.etLink?.text?.clear()
                fragment.binding?.etLink?.clearFocus()
                val intent = Intent(fragment.context, FacebookBrowserActivity::class.java)
                // A null url sets neither the extra nor pendingUrl, so any earlier pendingUrl
                // stays in place.
                if (url != null) {
                    intent.putExtra("PastedUrlIntent", url)
                    FacebookBrowserActivity.pendingUrl = url
                }
                // When the guide is shown, the browser intent is dropped: the return skips both
                // skipAppOpenAd and startActivity. prefs!! throws if AppPrefs holds no prefs.
                if (fragment.viewModel.state.showGuide) {
                    val prefs = AppPrefs(fragment.context).prefs!!
                    if (!prefs.getBoolean("FBTutorialShown", false)) {
                        DownloadGuideActivity.DEFAULT_POSITION = Platform.FACEBOOK
                        fragment.startActivity(Intent(fragment.context, DownloadGuideActivity::class.java))
                        return
                    }
                }
                AppOpenManager.skipAppOpenAd = true
                fragment.startActivity(intent)
            }

            Kind.INSTAGRAM_BROWSER -> {
                val intent = Intent(fragment.context, InstagramBrowserActivty::class.java)
                if (url != null) {
                    intent.putExtra("PastedUrlIntent", url)
                    // Unlike the Facebook path, this path keeps the url in the repository's
                    // lastUrl, not in a static field on the browser activity.
                    fragment.viewModel.state.repository.lastUrl = url
                }
                val prefs = AppPrefs(fragment.context).prefs!!
                println("InstagramShownnnn " + prefs.getBoolean("InstagramTutorialShown", false))
                if (fragment.viewModel.state.showGuide) {
                    val guidePrefs = AppPrefs(fragment.context).prefs!!
                    if (!guidePrefs.getBoolean("InstagramTutorialShown", false)) {
                        DownloadGuideActivity.DEFAULT_POSITION = Platform.INSTAGRAM
                        fragment.startActivity(Intent(fragment.context, DownloadGuideActivity::class.java))
                        return
                    }
                }
                AppOpenManager.skipAppOpenAd = true
                fragment.startActivity(intent)
            }
        }
    }
}
