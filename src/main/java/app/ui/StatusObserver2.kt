/*
 * Reacts to observed values for the images fragment in three ways chosen by kind. Kind 0 receives
 * scanned status files and shows them only if the view model's package still matches the one the
 * scanner reports for the current activity. When there are more than five files, it then asks the
 * host activity for a list ad. Kind 1 receives a Boolean trigger and, on newer Android, gates
 * loading on a per-source permission flag stored in preferences, showing a header and clearing ads
 * instead when the flag is missing. Any other kind just refreshes the adapter.
 */
package app.ui

import android.app.Activity
import android.os.Build
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.download2.AppPrefs
import app.download4.AnalyticsTracker
import app.statusfiles.StatusFileScanner
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity

class StatusObserver2(
    val fragment: ImagesFragment,
    val kind: Int,
) : Observer<Any?> {
    /**
     * The value's type depends on kind: an ArrayList of FileModel for 0, a nullable Boolean for 1,
     * unread otherwise; a mismatched value makes the cast throw.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val statusFiles = value as ArrayList<FileModel>
                if (fragment.getViewModel().whatsAppPackage == StatusFileScanner.getWhatsAppPackage(
                        fragment.activity
                    )
                ) {
                    fragment.populateImages(statusFiles)
                    val size = statusFiles.size
                    // With six or more files, e.g. size 6, the ad is requested; with exactly five
                    // it is not. Only a WhatsappStatusActivity host loads it, and any other
                    // activity is skipped by the safe cast.
                    if (size > 5) {
                        val currentActivity = ((fragment.activity) as? WhatsappStatusActivity)
                        currentActivity?.let {
                            // ListAdUpdater gets kind 4 plus the same list that was just shown.
                            it.loadListNativeAd(ListAdUpdater(4, fragment, statusFiles))
                        }
                    }
                }
            }

            1 -> {
                // Only a true value acts; false or null does nothing.
                if (value as Boolean? == true) {
                    // SDK_INT > 29 means API 30 and up; on older versions no flag is read and
                    // statuses load straight away. A sourceType outside 1 to 5 also skips the
                    // check.
                    if (Build.VERSION.SDK_INT > 29) {
                        // Each source type has its own stored status-folder permission flag
                        if (fragment.getViewModel().sourceType == 1) {
                            // prefs is force-unwrapped, so a null prefs throws here. A stored true
                            // hides the header and falls through to loading.
                            if (AppPrefs(fragment.context).prefs!!.getBoolean(
                                    "status_permission_whatsapp", false
                                )
                            ) {
                                fragment.binding?.headerLayout?.visibility = View.GONE
                            } else {
                                // Missing permission: the header is shown, an "Images" event is
                                // logged, the image count is reset to 0 and the ad container
                                // cleared, then the return skips loading entirely. The four
                                // branches below repeat this with their own key and log text.
                                fragment.binding?.headerLayout?.visibility = View.VISIBLE
                                AnalyticsTracker.instance.logEvent("Images")
                                AnalyticsTracker.imageCount = 0
                                Log.e("CHECK_NATIVE", "hideNativeAdForNoItem: 334")

                                (fragment.activity as? WhatsappStatusActivity)?.clearAdContainer()
                                return
                            }
                        } else if (fragment.getViewModel().sourceType == 2) {
                            if (AppPrefs(fragment.context).prefs!!.getBoolean(
                                    "status_permission_whatsapp_w4b", false
                                )
                            ) {
                                fragment.binding?.headerLayout?.visibility = View.GONE
                            } else {
                                fragment.binding?.headerLayout?.visibility = View.VISIBLE
                                AnalyticsTracker.instance.logEvent("Images")
                                AnalyticsTracker.imageCount = 0
                                Log.e("CHECK_NATIVE", "hideNativeAdForNoItem: 349")

                                (fragment.activity as? WhatsappStatusActivity)?.clearAdContainer()
                                return
                            }
                        } else if (fragment.getViewModel().sourceType == 3) {
                            if (AppPrefs(fragment.context).prefs!!.getBoolean(
                                    "status_permission_gbwhatsapp", false
                                )
                            ) {
                                fragment.binding?.headerLayout?.visibility = View.GONE
                            } else {
                                fragment.binding?.headerLayout?.visibility = View.VISIBLE
                                AnalyticsTracker.instance.logEvent("Images")
                                AnalyticsTracker.imageCount = 0
                                Log.e("CHECK_NATIVE", "hideNativeAdForNoItem: 362")

                                (fragment.activity as? WhatsappStatusActivity)?.clearAdContainer()
                                return
                            }
                        } else if (fragment.getViewModel().sourceType == 4) {
                            if (AppPrefs(fragment.context).prefs!!.getBoolean(
                                    "status_permission_parallel_whatsapp", false
                                )
                            ) {
                                fragment.binding?.headerLayout?.visibility = View.GONE
                            } else {
                                fragment.binding?.headerLayout?.visibility = View.VISIBLE
                                AnalyticsTracker.instance.logEvent("Images")
                                AnalyticsTracker.imageCount = 0
                                Log.e("CHECK_NATIVE", "hideNativeAdForNoItem: 376")

                                (fragment.activity as? WhatsappStatusActivity)?.clearAdContainer()
                                return
                            }
                        } else if (fragment.getViewModel().sourceType == 5) {
                            if (AppPrefs(fragment.context).prefs!!.getBoolean(
                                    "status_permission_parallel_whatsapp_w4b", false
                                )
                            ) {
                                fragment.binding?.headerLayout?.visibility = View.GONE
                            } else {
                                fragment.binding?.headerLayout?.visibility = View.VISIBLE
                                AnalyticsTracker.instance.logEvent("Images")
                                AnalyticsTracker.imageCount = 0
                                Log.e("CHECK_NATIVE", "hideNativeAdForNoItem: 390")

                                (fragment.activity as? WhatsappStatusActivity)?.clearAdContainer()
                                return
                            }
                        }
                    }
                    // The activity is checked for null and for finishing before loading, so no
                    // load starts while it is closing or once the fragment is detached.
                    if (fragment.activity != null) {
                        val finishing = (fragment.activity as Activity?)?.isFinishing
                        if (!finishing!!) {
                            fragment.loadStatuses()
                        }
                    }
                }
            }

            else -> {
                // A null adapter makes this a no-op, and any exception from the refresh is caught
                // and ignored.
                try {
                    fragment.adapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                }
            }
        }
    }
}
