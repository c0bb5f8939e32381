/*
 * Bundles three callbacks for the home fragment into one function object, with kind choosing which
 * one runs. Kind 0 takes a Boolean and, when true, starts a download of the link in the fragment's
 * text field. It goes first to a permission dialog or else to a network check. Other kinds take a
 * String, run the fragment's ad-failed (kind 1) or ad-dismissed hook, then optionally hide the ad
 * container.
 */
package app.ui

import home.AdFragment as HomeFragment
import android.util.Log
import android.widget.FrameLayout
import app.browser.tasks.BrowserCallback2
import app.download.PasteLinkHandler
import app.download4.AppUtils
import app.download4.AppUtils.checkNetworkAvailability
import app.download4.hide
import app.download4.logDebug
import app.download4.showPermissionDialog
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

class DownloadLambda(val fragment: HomeFragment, val hideContainer: Boolean, val kind: Int) : Function1<Any?, Unit> {
    /**
     * A null or wrongly typed argument makes the cast throw before any work is done.
     */
    public override fun invoke(it: Any?) {
        when (this.kind) {
            0 -> {
                       invoke(it as Boolean)
            }

            1 -> {
                       invoke(it as String)
            }

            else -> {
                       invoke(it as String)
            }
        }
    }

    public fun invoke(it: Boolean) {
        if (it) {
            try {
                if (fragment.context != null) {
                    val task: String = (fragment.binding?.etLink?.text).toString()
                    // The dialog, with BrowserCallback2 as its callback, appears only when storage
                    // permission is missing and the check on the link text also passes; in every
                    // other case the link goes on to the network check.
                    if (!(AppUtils.hasStoragePermission(fragment.requireContext())) && com.bumptech.glide.e_2.T(task)) {
                        AppUtils.showPermissionDialog(fragment.requireContext(), BrowserCallback2(fragment, 1))
                    } else {
                        try {
                            if (fragment.activity != null)
                                // If the activity is not a MainActivity, the cast throws and the
                                // inner catch only logs it, so no download starts.
                                checkNetworkAvailability(fragment.activity as MainActivity, PasteLinkHandler(hideContainer, fragment, task))

                        } catch (e: Exception) {
                            Log.d("TAG", "downloadPostException: " + e.message)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.d("TAG", "downloadPostException: " + e.message)
            }
        }
    }

    public fun invoke(it: String) {
        when (this.kind) {
            1 -> {
                fragment.onAdFailed?.invoke()
                val tag: String = fragment.logTag
                if (this.hideContainer) {
                    if (fragment.binding != null) {
                        val frameLayout: FrameLayout? = fragment.binding?.adContainer as FrameLayout?
                        frameLayout?.hide()
                    }
                }
                logDebug(tag, "loadExpBannerAd: onAdFailed")
            }

            else -> {
                fragment.onDismissAd?.invoke()
                if (this.hideContainer) {
                    if (fragment.binding != null) {
                        val frameLayout: FrameLayout? = fragment.binding?.adContainer as FrameLayout?
                        frameLayout?.hide()
                    }
                }
            }
        }
    }

}
