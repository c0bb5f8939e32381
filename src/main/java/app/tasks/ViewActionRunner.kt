/*
 * Runnable that performs one UI action on a target object, with kind picking both the target's
 * expected type and the action. Several actions stop a pull-to-refresh spinner, but only on a
 * fragment still attached to an activity that is not finishing. Others take the downloaded or
 * private video list out of selection mode, replay a placeholder animation, reload a web view, or
 * rewind a finished video. Kind 3 runs a wrapped Runnable and catches its exceptions.
 */
package app.tasks

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.ui.ImagesFragment
import app.ui.SavedStatusFragment
import app.ui.VideoItemFragment
import app.ui.VideosFragment

import app.binding.LottieListBinding
import app.binding.VideoPlayerBinding
import app.widget.ImageViewHelper

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity


/** Runs one of several posted actions on [target], selected by [kind]. */
class ViewActionRunner(
    val target: Any,
    val kind: Int,
) : Runnable {

    /**
     * Each kind casts target to one fixed type, so a mismatched pair throws ClassCastException;
     * kinds without a branch do nothing (the SDK kinds the optimizer merged in are not in the build).
     */
    override fun run() {
        when (kind) {
            3 -> {
                // Exceptions from the wrapped task are printed and not rethrown, so a failing task
                // does not propagate out of this runnable.
                val v = target as Runnable
                try {
                    v.run()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            6 -> {
                val v = target as LottieListBinding
                (v.placeholderView as LottieAnimationView).playAnimation()
            }
            7 -> {
                val v = target as im.delight.android.webview.AdvancedWebView
                v.reload()
            }
            8 -> {
                val v = target as DownloadedVideosActivity
                val binding = v.binding
                // With a null binding nothing is changed; the branch ends and run() returns either
                // way.
                if (binding != null) {
                    (binding.selectedCountText as TextView).text = v.resources.getString(R.string.downloaded_videos)
                    (binding.selectIcon as ImageView).visibility = View.GONE
                    (binding.deleteButton as AppCompatButton).visibility = View.GONE
                    // notifyDataSetChanged rebinds every row, so the whole list redraws with the
                    // flag off before the selection is cleared.
                    v.adapter?.isLockedScreen = false
                    v.adapter?.notifyDataSetChanged()
                    v.adapter?.clearSelection()
                    return
                }
            }
            9 -> {
                val v = target as PrivateVaultActivity
                val binding2 = v.binding
                if (binding2 != null) {
                    (binding2.overlayView as TextView).text = v.resources.getString(R.string.private_videos)
                    // Unlike kind 8, this branch also makes actionView visible, and iconImage is
                    // hidden without a cast.
                    binding2.iconImage.visibility = View.GONE
                    (binding2.menuView as AppCompatButton).visibility = View.GONE
                    (binding2.actionView as MaterialCardView).visibility = View.VISIBLE
                    v.adapter?.isLockedScreen = false
                    v.adapter?.notifyDataSetChanged()
                    v.adapter?.clearSelection()
                    return
                }
            }
            10 -> {
                val v = target as ImagesFragment
                // activity is checked first because requireActivity() throws on a detached
                // fragment; the finishing check skips a screen that is closing.
                if ((v.activity != null && !v.requireActivity().isFinishing)) {
                    v.swipeRefreshLayout.isRefreshing = false
                }
            }
            11 -> {
                val v = target as SavedStatusFragment
                if ((v.activity != null && !v.requireActivity().isFinishing)) {
                    (v.binding?.endGuideline as SwipeRefreshLayout?)?.isRefreshing = false
                }
            }
            12 -> {
                val v = target as VideoItemFragment
                val cv = v.playerController
                if (cv != null) {
                    // The !! throws if a controller exists without a video view.
                    val m: VideoView = cv.videoView!!
                    m.seekTo(0)
                }
                Log.e("videoitem", "on complete 0 ")
                // A null current video is tolerated here, but the !! calls on the next line throw
                // for it.
                v.getCurrentVideo()?.progress = 0
                // The replay icons blink only when the finished video is the last one. For
                // example, with count 3, only position 2 triggers them.
                if (v.getCurrentVideo()!!.position == v.getCurrentVideo()!!.count - 1) {
                    val c = v.playerController
                    if (c != null) {
                        c.hideLoadingDelayed(1)
                        val b = c.fragment.binding
                        if (b != null) {
                            val volumeLayoutBinding = b.player as VideoPlayerBinding?
                            if (volumeLayoutBinding != null) {
                                ImageViewHelper(volumeLayoutBinding.appVideoReplay).blink()
                                ImageViewHelper(volumeLayoutBinding.appVideoReplayIcon).blink()
                            }
                        }
                    }
                }
            }
            13 -> {
                val v = target as VideosFragment
                if ((v.activity != null && !v.requireActivity().isFinishing)) {
                    // Same guard as kind 10; a null binding or refresh layout simply skips the
                    // update.
                    v.binding?.refreshLayout?.isRefreshing = false
                }
            }
        }
    }

}
