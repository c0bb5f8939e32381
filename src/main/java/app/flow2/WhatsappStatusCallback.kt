/*
 * Single-argument callback for WhatsappStatusActivity whose mode fixes the argument type: modes 0
 * and 1 take a tab name, mode 2 takes an Activity, mode 3 takes a load-failed Boolean, and mode 4
 * and all others take a Boolean. Mode 0 decides whether a native ad shows for the named tab. When
 * no ad is ready it loads one behind a shimmer placeholder and passes mode 1 as the failure
 * handler, whose tab-name path hides the ad container. Mode 2 dismisses the loading dialog, mode 3
 * clears the container on failure, mode 4 records the WhatsApp status permission and other modes
 * show a toast.
 */
package app.flow2

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import app.ads.AdManager
import app.ads.AdPlacement
import app.ads.showShimmerPlaceholder
import app.callbacks.NativeAdLoadedCallback
import app.download2.AppPrefs
import app.download4.AnalyticsTracker
import app.download4.AppUtils
import app.download4.show
import availability.AdAvailability.canShowAds
import app.ui3.ViewHelper
import com.hm.admanagerx.AdConfig
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity
import kotlin.jvm.internal.Lambda

class WhatsappStatusCallback(
    val activity: WhatsappStatusActivity,
    val mode: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (mode) {
            0, 1 -> checkNativeShowHide(value as String)
            2 -> {
                // The cast only checks the argument type; a non-Activity value throws
                // ClassCastException before the dialog is dismissed.
                value as Activity
                val dialog = activity.loadingDialog
                dialog?.dismiss()
            }
            3 -> {
                val loadFailed = value as Boolean
                if (loadFailed) {
                    activity.clearAdContainer()
                }
            }
            // The cast makes the call resolve to invoke(Boolean) rather than back to invoke(Any?).
            4 -> invoke(value as Boolean)
            else -> invoke(value as Boolean)
        }
    }

    /**
     * Mode 4 stores the flag only when enabled is true, so false leaves any earlier stored value
     * unchanged.
     */
    fun invoke(enabled: Boolean) {
        when (mode) {
            4 -> {
                if (enabled) {
                    AppPrefs(activity).putBoolean2("status_permission_whatsapp", true)
                }
            }
            else -> {
                Toast.makeText(activity, "PermissionEnabled " + enabled, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun checkNativeShowHide(tabName: String) {
        when (mode) {
            0 -> {
                Log.e("CHECK_WHATSAPP_AD", "checkNativeShowHide: $tabName")

                val placement = AdPlacement.STATUS_SAVER_NATIVE
                // A missing remote config counts as allowed. Only a config with isAdShow false
                // stops the ad logic, which leaves the container as it was.
                val adConfig: AdConfig? = placement.adConfig.fetchAdConfigFromRemote("STATUS_SAVER_NATIVE")

                if (adConfig == null || adConfig.isAdShow) {
                    // Without ad permission, or for a premium user, nothing is changed here.
                    if (canShowAds(activity) && !AppUtils.isPremiumUser(activity)) {

                        if (AdManager.isAdReady(placement)) {
                            val imageCount = AnalyticsTracker.statusSaverImageListSize
                            val videoCount = AnalyticsTracker.statusSaverVideoListSize
                            val savedCount = AnalyticsTracker.statusSaverSavedListSize
                            Log.e(
                                "CHECK_WHATSAPP_AD",
                                "isNativeAdLoaded:  statusSaverImageListSize-->$imageCount    statusSaverVideoListSize-->$videoCount        statusSaverSavedListSize-->$savedCount"
                            )
                            // A ready ad is shown only when the named tab's list count from
                            // AnalyticsTracker is above zero. For example, "Videos" with a count
                            // of 0 clears the container even though an ad is ready. Unknown tab
                            // names also clear it.
                            when (tabName) {
                                "Images" -> {
                                    if (imageCount > 0) {
                                        val container = (activity.binding?.adLayout as ViewHelper?)?.secondary as FrameLayout?
                                        AdManager.showNativeAd(placement, container)
                                    } else {
                                        activity.clearAdContainer()
                                    }
                                }
                                "Videos" -> {
                                    if (videoCount > 0) {
                                        val container = (activity.binding?.adLayout as ViewHelper?)?.secondary as FrameLayout?
                                        AdManager.showNativeAd(placement, container)
                                    } else {
                                        activity.clearAdContainer()
                                    }
                                }
                                "Saved" -> {
                                    if (savedCount > 0) {
                                        val container = (activity.binding?.adLayout as ViewHelper?)?.secondary as FrameLayout?
                                        AdManager.showNativeAd(placement, container)
                                    } else {
                                        activity.clearAdContainer()
                                    }
                                }
                                else -> activity.clearAdContainer()
                            }
                        } else {
                            ((activity.binding?.adLayout as ViewHelper?)?.secondary as FrameLayout?)?.show()

                            // The shimmer fills the container until the load finishes.
                            // NativeAdLoadedCallback mode 3 receives the tab name and the
                            // activity.
                            val container = (activity.binding?.adLayout as ViewHelper?)?.secondary as FrameLayout?
                            activity.showShimmerPlaceholder(container, R.layout.ad_admob_small_template_view)

                            AdManager.loadNativeAd(
                                lifecycleOwner = activity,
                                adConfigManager = placement,
                                onLoaded = NativeAdLoadedCallback(3, tabName, activity),
                                onFailed = WhatsappStatusCallback(activity, 1)
                            )
                        }
                    }
                }
            }
            else -> {
                // Mode 1 ignores the tab name and sets the container to GONE.
                val container = (activity.binding?.adLayout as ViewHelper?)?.secondary as FrameLayout?
                container?.visibility = View.GONE
            }
        }
    }
}
