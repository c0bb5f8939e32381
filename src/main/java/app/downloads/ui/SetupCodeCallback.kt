/*
 * Redraws the status text for the current setup step on cancel; passcodeSetupState must be set and
 * its host must be a SetupCodeActivity.
 */
package app.downloads.ui

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.SetupCodeActivity
import ya.OnClickCancelListener

class SetupCodeCallback(private val activity:SetupCodeActivity):OnClickCancelListener {
    override fun resetIndicator() {
        val state = activity.passcodeSetupState!!
        (state.host as SetupCodeActivity).setStatusText(state.step)
    }
}
