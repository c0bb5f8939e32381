/*
 * Forwards permission and selection-list callbacks to one of several screens, with `kind` choosing
 * both the target's type and the action. For permissions, kind 0 means an InstagramBrowserActivty
 * and any other value an AdFragment. For selection results, 0 means DownloadedVideosActivity, 1
 * PrivateVaultActivity and anything else DownloadedVideosFragment. `target` must match the type
 * that `kind` picks for the interface being called, or the cast throws ClassCastException. A
 * kind-1 instance is therefore only valid for selection results, since its permission calls cast
 * to AdFragment.
 */
package app.browser.tasks

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.callbacks2.ListCallback
import app.callbacks2.PermissionResultCallback
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity
import app.downloads.ui.PrivateVaultCountJob
import app.downloads.ui.SelectionCountUpdater
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import home.AdFragment
import app.ui.DownloadedVideosFragment
import app.ui.SelectedCountContinuation

class BrowserCallback2(val target: Any, val kind: Int) :
    PermissionResultCallback,
    ListCallback {

    override fun onPermissionGranted() {
        when (kind) {
            0 -> (target as InstagramBrowserActivty).onPermissionResult(true)
            else -> (target as AdFragment).onPermissionResult(true)
        }
    }

    override fun showPermissionToast() {
        when (kind) {
            0 -> {
                val activity = target as InstagramBrowserActivty
                // The literal 0 is Toast.LENGTH_SHORT, so the message shows for the short
                // duration.
                Toast.makeText(activity, activity.resources.getString(R.string.allowPermission_toast), 0).show()
            }
            else -> {
                val fragment = target as AdFragment
                // The fragment's context is used here, so it must still be attached when this
                // runs.
                Toast.makeText(fragment.context, fragment.resources.getString(R.string.allowPermission_toast), 0).show()
            }
        }
    }

    override fun onResult(selectedList: ArrayList<*>) {
        when (kind) {
            0 -> {
                val activity = target as DownloadedVideosActivity
                // Each branch hands its count job to e_2.X with the screen's lifecycleScope and
                // Dispatchers.Main, so the job runs on the main thread and is tied to that
                // screen's lifecycle.
                com.bumptech.glide.e_2.X(activity.lifecycleScope, Dispatchers.Main, 0, (SelectionCountUpdater(activity, selectedList, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit), 2)
            }
            1 -> {
                val activity = target as PrivateVaultActivity
                com.bumptech.glide.e_2.X(activity.lifecycleScope, Dispatchers.Main, 0, (PrivateVaultCountJob(activity, selectedList, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit), 2)
            }
            else -> {
                val fragment = target as DownloadedVideosFragment
                com.bumptech.glide.e_2.X(fragment.lifecycleScope, Dispatchers.Main, 0, (SelectedCountContinuation(fragment, selectedList, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit), 2)
            }
        }
    }
}
