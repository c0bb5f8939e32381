/*
 * Works like PrivacyFormLauncher, but passes 1 to ConsentDismissListener2 and lets any exception
 * from showing the form reach the caller.
 */
package app.flow2

import android.app.Activity
import com.google.android.ump.UserMessagingPlatform
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

class PrivacyFormLauncherDirect(val activity: Activity, val mainActivity : MainActivity): Function1<Activity, Unit> {
    override fun invoke(it: Activity) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, ConsentDismissListener2(mainActivity, 1))
    }

}
