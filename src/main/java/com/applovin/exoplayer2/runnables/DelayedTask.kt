package com.applovin.exoplayer2.runnables

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity
import common.UiHelper
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref
import app.videoplayer.VideoPlayerController
import app.flow2.SplashInitLambda

/**
 * The action is chosen by kind, and target must be the type that branch casts to, or run throws
 * ClassCastException. Kinds above 3 all take the splash branch. (Kinds 0 and 1 were library
 * lambdas the optimizer had merged in; nothing in the app builds them.)
 */
class DelayedTask(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val flag: Boolean) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val view = target as View
                if (flag) {
                    // With flag set and an insets controller present, the keyboard is shown
                    // through it and run returns. Otherwise it falls back to InputMethodManager.
                    ViewCompat.getWindowInsetsController(view)?.let {
                        it.show(WindowInsetsCompat.Type.ime())
                        return
                    }
                }
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            3 -> {
                val controller = target as VideoPlayerController
                // Controls are changed only when playback was not already running. Failures are
                // printed, not rethrown.
                if (!controller.wasPlaying) {
                    try {
                        controller.setControlsVisible(false, flag)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                val activity = target as SplashActivity
                // The pending flag is set before scheduling, so repeated runs schedule the
                // initialization once. 8000 is passed as the starting long value.
                if (!activity.isSplashPending) {
                    activity.isSplashPending = true
                    UiHelper.runWithActivity(activity, SplashInitLambda(activity, Ref.LongRef().apply { element = 8000 }, flag))
                }
            }
        }
    }
}
