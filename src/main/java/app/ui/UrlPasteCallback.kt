/*
 * Acts on a Boolean result for a pasted or resolved URL and does nothing when it is false. In mode
 * 0, a url disables app-open ads and posts a delayed click action; without a url it opens the
 * Facebook browser screen, or the download guide while its tutorial flag is unset. Every other
 * mode opens the Instagram browser directly for links with the expected prefix and defers any
 * other link to a delayed click action.
 */
package app.ui

import home.AdFragment
import android.content.Intent
import android.os.Handler
import android.os.Looper
import ads.appopen.AppOpenManager
import app.model.Platform
import app.download2.AppPrefs
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.DownloadGuideActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty

class UrlPasteCallback(
    private val mode: Int,
    private val fragment: AdFragment,
    private val url: String?
) : Function1<Boolean, Unit> {
    override fun invoke(flag: Boolean) {
        when (mode) {
            0 -> {
                if (flag) {
                    // A non-null url goes to a FACEBOOK_BROWSER ClickActionRunnable after 1000 ms
                    // on the main looper, with app-open ads turned off first; the return skips the
                    // direct launch below.
                    if (url != null) {
                        AppOpenManager.isEnabled = false
                        Handler(Looper.getMainLooper()).postDelayed(
                            ClickActionRunnable(ClickActionRunnable.Kind.FACEBOOK_BROWSER, fragment, url),
                            1000L
                        )
                        return
                    }
                    // On the direct path, app-open ads are turned back on and the link field is
                    // cleared and unfocused before any activity starts.
                    AppOpenManager.isEnabled = true
                    fragment.binding?.etLink?.text?.clear()
                    fragment.binding?.etLink?.clearFocus()
                    val browserIntent = Intent(fragment.context, FacebookBrowserActivity::class.java)
                    if (url != null) {
                        browserIntent.putExtra("PastedUrlIntent", url as String?)
                        FacebookBrowserActivity.pendingUrl = url
                    }
                    // The guide replaces the browser only when showGuide is on and FBTutorialShown
                    // is false (a missing key counts as false); DEFAULT_POSITION is set to
                    // Platform.FACEBOOK before the guide starts, and the browser intent is
                    // dropped.
                    if (fragment.viewModel.state.showGuide) {
                        // prefs!! throws NullPointerException when AppPrefs has no preferences
                        // instance.
                        val hasTutorialShown = AppPrefs(fragment.context).prefs!!.getBoolean("FBTutorialShown", false)
                        if (!hasTutorialShown) {
                            DownloadGuideActivity.DEFAULT_POSITION = Platform.FACEBOOK
                            val intent = Intent(fragment.context, DownloadGuideActivity::class.java)
                            fragment.startActivity(intent)
                            return
                        }
                    }
                    fragment.startActivity(browserIntent)
                }
            }
            else -> {
                if (flag) {
                    if (url?.startsWith("https://www.instagram.com/") == true) {
                        fragment.binding?.etLink?.text?.clear()
                        fragment.binding?.etLink?.clearFocus()
                        AppOpenManager.isEnabled = true
                        val instagramIntent = Intent(fragment.context, InstagramBrowserActivty::class.java)
                        // The url is non-null here because the prefix check passed; it is stored
                        // as the repository's lastUrl and also passed as the intent extra.
                        if (url != null) {
                            instagramIntent.putExtra("PastedUrlIntent", url)
                            fragment.viewModel.state.repository.lastUrl = url
                        }
                        // This first read is only printed; the read inside the showGuide check
                        // decides whether the guide, with DEFAULT_POSITION set to
                        // Platform.INSTAGRAM, replaces the browser.
                        val instagramShown = AppPrefs(fragment.context).prefs!!.getBoolean("InstagramTutorialShown", false)
                        println("InstagramShownnnn $instagramShown")
                        if (fragment.viewModel.state.showGuide) {
                            val tutorialShown = AppPrefs(fragment.context).prefs!!.getBoolean("InstagramTutorialShown", false)
                            if (!tutorialShown) {
                                DownloadGuideActivity.DEFAULT_POSITION = Platform.INSTAGRAM
                                val intent = Intent(fragment.context, DownloadGuideActivity::class.java)
                                fragment.startActivity(intent)
                                return
                            }
                        }
                        fragment.startActivity(instagramIntent)
                        return
                    }
                    // Other links clear the field and turn app-open ads off, then reach an
                    // INSTAGRAM_BROWSER ClickActionRunnable after 1000 ms, a null url included.
                    fragment.binding?.etLink?.text?.clear()
                    fragment.binding?.etLink?.clearFocus()
                    AppOpenManager.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed(
                        ClickActionRunnable(ClickActionRunnable.Kind.INSTAGRAM_BROWSER, fragment, url),
                        1000L
                    )
                }
            }
        }
    }
}
