/*
 * Serves two buttons on the forgotten-credentials screen: type 0 closes the options popup if one
 * exists, and any other type finishes the activity.
 */
package app.downloads.ui

import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.SetupForgotCredintialsActivity

class SetupForgotClickListener(private val activity: SetupForgotCredintialsActivity, private val type: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0->{
                activity.optionsPopup?.dismiss()}
            else->{
                activity.finish()}
        }
    }

}
