/*
 * Sends the user on to SetupCodeActivity from the retrieve-PIN dialog after calling dismiss on
 * f_2.f when it is non-null. Task 0 starts it with isModify false, and any other task starts it
 * with isModify true. Both branches finish the current activity, so going back does not return to
 * it.
 */
package app.downloads.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.SetupCodeActivity

class RetrievePinDialogClickListener(private val activity: Activity, private val task:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(task){
            0->{
                com.bumptech.glide.f_2.f?.dismiss()
                val intent = Intent(activity, SetupCodeActivity::class.java)
                intent.putExtra("isModify", false)
                activity.startActivity(intent)
                activity.finish()
            }
            else->{
                com.bumptech.glide.f_2.f?.dismiss()

                val intent = Intent(activity, SetupCodeActivity::class.java)
                // This flag is the only difference between the two branches.
                intent.putExtra("isModify", true)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
