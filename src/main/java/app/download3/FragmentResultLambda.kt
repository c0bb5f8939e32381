/*
 * Works as a one-argument callback bound to a VideoQualityBottomSheet, with type picking one of
 * three reactions to the value it receives. Type 0 starts a download and closes the sheet, type 1
 * puts an interstitial ad behind the notification permission, and any other type puts the
 * qualities list back. The expected value differs per branch: a non-null Activity for type 0 and
 * the default, a Boolean for type 1. A mismatched value throws at the cast.
 */
package app.download3

import android.app.Activity
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.DailyMotionBrowserFragment
import kotlin.jvm.internal.Lambda

class FragmentResultLambda(
    private val dialog: VideoQualityBottomSheet,
    private val type: Int,
) : Lambda<Unit>(1),
    Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val accomplist = value as Activity
                // Toast duration 0 is Toast.LENGTH_SHORT. onQualitySelected(10) runs before
                // dismiss().
                Toast.makeText(dialog.context, dialog.getString(R.string.startingDownload), 0).show()
                dialog.onQualitySelected(10)
                dialog.dismiss()
            }
            1 -> {
                val aBoolean = value as Boolean
                // A false value does nothing.
                if (aBoolean) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so below that
                    // level the ad is shown directly.
                    if (sdkInt >= 33) {
                        val context = dialog.context
                        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission
                        // is held, and a null context is treated like a missing permission.
                        // Example: on API 34 without the permission, the request is launched
                        // instead of the ad.
                        if (context == null || ContextCompat.checkSelfPermission(
                                context,
                                "android.permission.POST_NOTIFICATIONS",
                            ) != 0
                        ) {
                            Log.d("TAG", "showMandatoryDialogCalled: false")
                            // Any launch failure is swallowed, and then neither the request nor
                            // the ad happens.
                            try {
                                dialog.activityLauncher.launch("android.permission.POST_NOTIFICATIONS")
                            } catch (_: Exception) {
                            }
                        } else {
                            dialog.showInterstitialAd()
                        }
                    } else {
                        dialog.showInterstitialAd()
                    }
                }
            }
            else -> {
                // The cast fails on anything but a non-null Activity.
                val accomplist2 = value as Activity
                // Both branches put the list's adapter back the same way and differ only in the title:
                // a single space here, otherwise the first post's qualitySize.
                if (dialog.activity is DailyMotionBrowserFragment) {
                    // binding and qualitiesList are each null-checked, so a missing one only skips
                    // the adapter step or the title step.
                    val binding = dialog.binding
                    if (binding != null) {
                        val recyclerView = binding.qualitiesList
                        if (recyclerView != null) {
                            recyclerView.adapter = dialog.adapter
                        }
                    }
                    val titleBinding = dialog.binding
                    if (titleBinding != null) {
                        val titleView = titleBinding.textView12
                        titleView.text = " "
                    }
                } else {
                    val binding = dialog.binding
                    if (binding != null) {
                        val recyclerView2 = binding.qualitiesList
                        if (recyclerView2 != null) {
                            recyclerView2.adapter = dialog.adapter
                        }
                    }
                    val titleBinding = dialog.binding
                    if (titleBinding != null) {
                        // The title gets null, which shows as empty text, when there is no post
                        // model or postsList, or when the first item's qualitySize is null. A
                        // non-null but empty postsList throws at get(0).
                        titleBinding.textView12.text =
                            dialog.getPostModel()?.let { localPostModel ->
                                localPostModel.postsList?.get(0)?.qualitySize
                            }
                    }
                }
            }
        }
    }
}
