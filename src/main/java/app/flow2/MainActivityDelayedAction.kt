/*
 * After a 250 ms suspend delay, passes a MainActivityCallback built with kind 1 for the held
 * activity to UiThreadRunner.run.
 */
package app.flow2

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import kotlinx.coroutines.delay
import threading.UiThreadRunner

// TYPE: DELAYED
class MainActivityDelayedAction(private val activity: MainActivity) {

    suspend fun invoke() {
        delay(250L)
        UiThreadRunner.run(activity, MainActivityCallback(activity, 1))
    }
}
