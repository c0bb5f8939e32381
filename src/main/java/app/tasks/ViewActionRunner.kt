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
import app.util.ImageViewHelper

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.installations.FirebaseInstallations
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.WebViewInterfaceToDownload
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.FBWebViewInterface
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.m0_2

import im.delight.android.webview.AdvancedWebView

/** Runs one of several posted actions on [target], selected by [kind]. */
class ViewActionRunner(
    val target: Any,
    val kind: Int,
) : Runnable {

    /**
     * Each kind casts target to one fixed type, so a mismatched pair throws ClassCastException;
     * every kind above 22 falls to the else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val v = target as AdLoadCallback
                // The popup state is read once so the callback and the stored flag get the same
                // value.
                val p = v.dropdown.isPopupShowing
                v.onPopupVisibilityChanged(p)
                v.popupShowing = p
            }
            1 -> (target as TextInputLayout).d.requestLayout()
            2 -> FirebaseInstallations.b(target as FirebaseInstallations)
            3 -> {
                // Exceptions from this task are caught and printed here, so they never reach the
                // thread that runs this action; Errors still propagate.
                val v = target as Runnable
                try {
                    v.run()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> WebViewInterfaceToDownload.handlePendingAction(target as WebViewInterfaceToDownload)
            5 -> FBWebViewInterface.handlePendingAction(target as FBWebViewInterface)
            6 -> {
                val v = target as LottieListBinding
                (v.placeholderView as LottieAnimationView).playAnimation()
            }
            7 -> {
                val v = target as AdvancedWebView
                v.reload()
            }
            8 -> {
                val v = target as DownloadedVideosActivity
                val binding = v.binding
                // With no binding yet, this kind does nothing.
                if (binding != null) {
                    (binding.selectedCountText as TextView).text = v.resources.getString(R.string.downloaded_videos)
                    (binding.selectIcon as ImageView).visibility = View.GONE
                    (binding.deleteButton as AppCompatButton).visibility = View.GONE
                    // The locked flag is cleared before notifyDataSetChanged so the rebind shows
                    // the unlocked state; with no adapter, all three calls are skipped.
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
                    binding2.iconImage.visibility = View.GONE
                    (binding2.menuView as AppCompatButton).visibility = View.GONE
                    (binding2.actionView as MaterialCardView).visibility = View.VISIBLE
                    // The locked flag is cleared before the rebind, as in kind 8.
                    v.adapter?.isLockedScreen = false
                    v.adapter?.notifyDataSetChanged()
                    v.adapter?.clearSelection()
                    return
                }
            }
            10 -> {
                val v = target as ImagesFragment
                // The activity is checked before requireActivity, which throws when the fragment
                // is detached; a finishing activity is also skipped.
                if ((v.activity != null && !v.requireActivity().isFinishing)) {
                    v.swipeRefreshLayout.isRefreshing = false
                }
            }
            11 -> {
                val v = target as SavedStatusFragment
                // Same detached and finishing guard as kind 10.
                if ((v.activity != null && !v.requireActivity().isFinishing)) {
                    (v.binding?.endGuideline as SwipeRefreshLayout?)?.isRefreshing = false
                }
            }
            12 -> {
                val v = target as VideoItemFragment
                val cv = v.playerController
                if (cv != null) {
                    // A controller without a video view throws here.
                    val m: VideoView = cv.videoView!!
                    m.seekTo(0)
                }
                Log.e("videoitem", "on complete 0 ")
                // Progress is reset to match the seek back to the start.
                v.currentVideo?.progress = 0
                // currentVideo must be non-null here. The blink only runs on the last item: with
                // totalVideos 5, that is position 4.
                if (v.currentVideo!!.position == v.currentVideo!!.totalVideos - 1) {
                    val c = v.playerController
                    if (c != null) {
                        c.hideLoadingDelayed(1)
                        val b = c.fragment.binding
                        if (b != null) {
                            val volumeLayoutBinding = b.playerBinding as VideoPlayerBinding?
                            if (volumeLayoutBinding != null) {
                                // Both the volume container and its icon blink, and only when the
                                // player binding exists.
                                ImageViewHelper(volumeLayoutBinding.volumeContainer).blink()
                                ImageViewHelper(volumeLayoutBinding.volumeIcon).blink()
                            }
                        }
                    }
                }
            }
            13 -> {
                val v = target as VideosFragment
                // Same detached and finishing guard as kind 10.
                if ((v.activity != null && !v.requireActivity().isFinishing)) {
                    v.binding?.refreshLayout?.isRefreshing = false
                }
            }
            14 -> {
                val v = target as IUnityAdsTokenListener
                UnityAdsImplementation.a(v)
            }
            15 -> {
                val v = target as BiddingBaseManager
                BiddingBaseManager.a(v)
            }
            16 -> {
                val v = target as ShowOperationState
                ShowOperationState.c(v)
            }
            17 -> {
                val v = target as BannerView
                BannerView.a(v)
            }
            18 -> {
                val v = target as ScarBannerContainer
                ScarBannerContainer.a(v)
            }
            19 -> {
                val v = target as IUnityAdsInitializationListener
                v.onInitializationComplete()
            }
            20 -> {
                val v = target as ob.g_2
                com.vungle.ads.s_2.c(v)
            }
            21 -> {
                val v = target as m0_2
                m0_2.b(v)
            }
            22 -> {
                val v = target as sb.d_2
                sb.d_2.a(v)
            }
            else -> {
                val v = target as com.vungle.ads.internal.util.h_2
                com.vungle.ads.internal.util.h_2.a(v)
            }
        }
    }

}
