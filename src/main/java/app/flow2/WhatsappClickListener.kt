/*
 * Handles a click on the status screen by action code: 0 goes back, and any other code briefly
 * disables the clicked view before showing the tutorial with false.
 */
package app.flow2

import android.view.View
import app.download4.AppUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity

class WhatsappClickListener(private val activity: WhatsappStatusActivity,private val action : Int) : View.OnClickListener {

    override fun onClick(it: View) {

        when(action){
            0 ->{

                activity.onBackPressed()
            }

            else ->{

                AppUtils.disableViewTemporarily(it)

                activity.showStatusTutorial(false)
            }

        }

    }
}
