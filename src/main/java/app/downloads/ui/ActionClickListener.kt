/*
 * Handles clicks for DownloadedVideosActivity, with the actionType set at construction choosing
 * what happens. 0 finishes the activity. 1 passes the adapter's selected items to the
 * DownloadViewModel's processMediaList and shows the media-locked toast. Any other value dismisses
 * the activity's popupWindow when one is set. The adapter, viewModel and popupWindow are read from
 * the activity on each click.
 */
package app.downloads.ui

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast

import app.download.DownloadViewModel
import app.download4.AppUtils
import app.tasks.ViewActionRunner

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity

/**
 * Click listener for DownloadedVideosActivity actions, chosen by [actionType].
 */
class ActionClickListener(
    private val activity: DownloadedVideosActivity,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> activity.finish()
            1 -> {
                AppUtils.disableViewTemporarily(v)
                // The selection is read once, before the try block; it is null when no adapter is
                // attached, which skips processMediaList but still shows the toast.
                val selected = if (activity.adapter != null) activity.adapter!!.getSelectedItems() else null

                try {
                    if (activity.adapter != null) {
                        val isLockedScreen: Boolean = activity.adapter!!.isLockedScreen
                        if (isLockedScreen) {
                            // Only in the locked-screen mode is ViewActionRunner posted to the
                            // main looper; it runs 220 ms later, after the processMediaList call
                            // below.
                            Handler(Looper.getMainLooper()).postDelayed(ViewActionRunner(activity, 8), 220)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (selected != null) {
                    Log.i("TAG", "initClickListners: $selected")
                    // A null or non-DownloadViewModel value makes this cast throw, and nothing
                    // here catches it.
                    val vm = activity.viewModel.value as DownloadViewModel
                    vm.processMediaList(selected, true)
                }
                Toast.makeText(activity, activity.getString(R.string.txt_media_locked), Toast.LENGTH_SHORT).show()
            }
            2 -> {
                if (activity.popupWindow != null) activity.popupWindow!!.dismiss()
            }
            else -> {
                if (activity.popupWindow != null) activity.popupWindow!!.dismiss()
            }
        }
    }
}
