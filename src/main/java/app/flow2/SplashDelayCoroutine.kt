/*
 * Holds the splash screen for two seconds, then tells the activity to move to its next screen.
 */
package app.flow2

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity
import kotlinx.coroutines.delay

suspend fun splashDelayCoroutine(activity: SplashActivity){
    delay(2000)
    activity.navigateNext2()
    return
}
