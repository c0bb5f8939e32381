/*
 * Wraps showing the privacy options form as a one-argument function. The Activity argument is
 * ignored, the form is shown on the constructor's activity, and any exception is swallowed.
 */
package app.flow2

import android.app.Activity
import com.google.android.ump.UserMessagingPlatform
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

class PrivacyFormLauncher(val activity: Activity, val mainActivity : MainActivity): Function1<Activity, Unit> {
    override fun invoke(it: Activity) {
        try {
            UserMessagingPlatform.showPrivacyOptionsForm(
                activity, ConsentDismissListener2(mainActivity, 0)
            )
        }catch (e: Exception){
            // Failures while showing the form are ignored
        }
    }

}
