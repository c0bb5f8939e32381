/*
 * Click handler whose action is fixed by the kind given at construction. Kind 0 passes the host
 * activity to a helper. Any other kind calls checkFolderPermission on a WhatsappStatusActivity
 * host on API levels above 29, or calls a helper with ActivityCallbacks.FLAG_IGNORER_3 on older
 * levels.
 */
package app.ui

import ads.appopen.AppOpenManager
import android.os.Build
import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity
import app.ui.ImagesFragment as PermissionFragment

class StatusClickListener(
    private val fragment: androidx.fragment.app.Fragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val defaultIndex = PermissionFragment.DEFAULT_INDEX
                fragment.activity?.let { com.bumptech.glide.c_2.i0(it) }
            }

            else -> {
                val defaultIndex = PermissionFragment.DEFAULT_INDEX
                // Above 29 means API 30 and later. On those levels app-open ads are switched off
                // before the folder permission check.
                if (Build.VERSION.SDK_INT > 29) {
                    AppOpenManager.isEnabled = false
                    val activity = fragment.activity
                    // If the host is some other activity, the click does nothing beyond switching
                    // off app-open ads.
                    val statusActivity = if (activity is WhatsappStatusActivity)
                        activity
                    else
                        null
                    statusActivity?.checkFolderPermission()
                } else {
                    fragment.activity?.let {
                        com.bumptech.glide.c_2.t0(
                            it,
                            ActivityCallbacks.FLAG_IGNORER_3
                        )
                    }
                }
            }
        }
    }
}
