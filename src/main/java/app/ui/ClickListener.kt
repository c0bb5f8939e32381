/*
 * Click listener for the videos fragment with two actions chosen by Kind. STORAGE passes the
 * attached activity to c_2.i0. PERMISSION starts a folder permission request by a route that
 * depends on the Android version.
 */
package app.ui

import ads.appopen.AppOpenManager
import android.os.Build
import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity

class ClickListener(
    fragment: VideosFragment,
    kind: ClickListener.Kind,
) : View.OnClickListener {
    enum class Kind {
        STORAGE, PERMISSION
    }

    val fragment: VideosFragment = fragment

    val kind: ClickListener.Kind = kind

    override fun onClick(view: View) {
        val fragment = this.fragment
        when (this.kind) {
            ClickListener.Kind.STORAGE -> {
                val activity = fragment.activity
                if (activity != null) {
                    com.bumptech.glide.c_2.i0(activity)
                }
            }

            ClickListener.Kind.PERMISSION -> {
                // Clears skipAppOpenAd on every permission click, before either route runs.
                AppOpenManager.skipAppOpenAd = false
                // Above SDK 29, meaning Android 11 and later, it marks permissionRequested and
                // asks WhatsappStatusActivity to check folder permission. Any other activity
                // returns after the mark.
                if (Build.VERSION.SDK_INT > 29) {
                    fragment.viewModel.permissionRequested.i(true)
                    var activity: WhatsappStatusActivity =
                        fragment.activity as? WhatsappStatusActivity ?: return
                    activity.checkFolderPermission()
                    return
                }
                // On Android 10 and earlier, the activity goes to c_2.t0 with FLAG_IGNORER_3. A
                // detached fragment does nothing.
                val activity = fragment.activity
                if (activity != null) {
                    com.bumptech.glide.c_2.t0(
                        activity,
                        ActivityCallbacks.FLAG_IGNORER_3
                    )
                }
                return
            }
        }

    }

}
