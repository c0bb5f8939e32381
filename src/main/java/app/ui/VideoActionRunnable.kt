/*
 * Carries three untyped values and a mode, letting one Runnable class serve several posted
 * actions. Mode 0 restores a video screen: it matches the play/pause icon to the activity's
 * playing state, then rebinds the given LocalVideoModel on the video view's queue. Without a model
 * it restarts MainActivity as a fresh task instead, and in both cases it then resumes the player
 * controller. Modes 1 to 7 and any other value each cast the three values to the parameter types
 * of one static call and pass them through unchanged.
 */
package app.ui

import android.content.Intent
import android.util.Log
import android.webkit.ValueCallback
import androidx.fragment.app.FragmentActivity
import app.ads.AdLoadRequest
import app.binding.PlayerControlsBinding
import app.image.ImageViewLoader
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalVideoModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.VideoPlayerActivity
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView

/**
 * first, second and third have no fixed meaning; each mode decides their types, and a value of the
 * wrong type fails with ClassCastException only when run executes.
 */
class VideoActionRunnable (val first: Any?, val second: Any?, val third: Any?, val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val activity = first as FragmentActivity
                val videoFragment = second as VideoPlayerFragment
                // third may be null, and that case is what sends the user back to MainActivity
                // below.
                val model = third as LocalVideoModel?

                if (((activity as VideoPlayerActivity).viewModel.isPlaying)) {
                    // When the view model reports playing, the button shows the pause icon and the
                    // video view is started. A missing binding or controls throws
                    // NullPointerException at the !!.
                    val playPause = (videoFragment.binding?.controls as PlayerControlsBinding?)?.btnPlayPause
                    ImageViewLoader(playPause!!).load(
                        R.drawable.ic_pause)
                    videoFragment.playerController?.videoView?.start()
                } else {
                    // When not playing, only the play icon is swapped in and the video view is
                    // left as it is.
                    val playPause = (videoFragment.binding?.controls as PlayerControlsBinding?)?.btnPlayPause
                    ImageViewLoader(playPause!!).load(
                        R.drawable.ic_play)
                }
                if (model != null) {
                    try {
                        // bindVideo is queued on the video view rather than called directly, so it
                        // runs on a later pass of the main loop. With no controller or video view,
                        // nothing is queued.
                        videoFragment.playerController?.videoView?.post {
                            videoFragment.bindVideo(model)
                        }
                    } catch (e: Exception) {
                        try {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }
                    }
                } else {
                    // Without a model, the activity's task is cleared and MainActivity is started
                    // as its root. If the fragment is detached, nothing starts, and the resume
                    // step below still runs.
                    try {
                        val activity1 = videoFragment.activity
                        if (activity1 != null) {
                            val newIntent = Intent(activity1, MainActivity::class.java)
                            newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            activity1.startActivity(newIntent)
                            Log.e("videoItem", "localVideoModel: null")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Only a failure to start MainActivity skips the resume step.
                        return
                    }
                }

                // resume is attempted in every other path, including right after MainActivity was
                // launched, and its failures are only logged.
                try {
                    videoFragment.playerController?.resume()
                    Log.e("videoItem", "onResume: success")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Modes 1 to 7 and the else branch add no logic of their own. Each casts the three
            // values and forwards them, and every cast allows null.
            1 -> {
                LoadOperationState.b(
                    first as LoadOperationState?,
                    second as UnityAds.UnityAdsLoadError?,
                    third as String?
                )
            }

            2 -> {
                SdkProperties.a(
                    first as IUnityAdsInitializationListener?,
                    second as UnityAds.UnityAdsInitializationError?,
                    third as String?
                )
            }

            3 -> {
                WebView.a(
                    first as WebView?,
                    second as String?,
                    third as ValueCallback<*>?
                )
            }

            4 -> {
                com.vungle.ads.internal.downloader.l_2.a(
                    first as com.vungle.ads.internal.downloader.l_2?,
                    second as com.vungle.ads.internal.downloader.n_2?,
                    third as com.vungle.ads.internal.downloader.i_2?,
                )
            }

            5 -> {
                com.vungle.ads.internal.load.e_2.a(
                    first as com.vungle.ads.internal.downloader.n_2?,
                    second as com.vungle.ads.internal.load.h_2?,
                    third as com.vungle.ads.internal.downloader.d_2?,
                )
            }

            6 -> {
                com.vungle.ads.internal.load.i_2.a(
                    first as com.vungle.ads.internal.load.j_2?,
                    second as AdLoadRequest?,
                    third as com.vungle.ads.internal.network.j_2?,
                )
            }

            7 -> {
                com.vungle.ads.internal.load.i_2.b(
                    first as com.vungle.ads.internal.load.j_2?,
                    second as Throwable?,
                    third as AdLoadRequest?
                )
            }


            else -> {
                // Every mode outside 0 to 7 lands here, so an unexpected mode value still makes
                // this call and casts first to String.
                com.vungle.ads.internal.util.q_2.a(
                    first as String?,
                    second as com.vungle.ads.internal.util.q_2?,
                    third as Function1<*, *>?
                )
            }
        }

    }
}
