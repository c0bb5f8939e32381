/*
 * Handles the closing of a consent form by posting follow-up work to the main activity through
 * UiThreadRunner, with the kind fixed at construction choosing the follow-up.
 */
package app.flow2

import app.actions.GuideButtonClickListener as ActionHandler
import threading.UiThreadRunner
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import app.flow2.MainActivityCallback as MainCallback

class ConsentDismissListener2(
    val activity: MainActivity,
    val kind: Int
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: FormError?) {
        // Kind 0 ignores the form error, and every other kind hands the error, which may be null,
        // to the action handler.
        when (kind) {
            0 -> UiThreadRunner.withActivity(activity, MainCallback(activity, 4))
            else -> UiThreadRunner.withActivity(activity, ActionHandler(7, error, activity))
        }
    }
}
