/*
 * Switches the forgotten-credential screen between its two recovery forms, or opens the chooser
 * popup, depending on the type fixed at construction. Both form branches set the activity's
 * recoveryStep and replace the title and subtitle. Each shows one of rootLayout and emailLayout,
 * hides the other, and dismisses the popup. The popup belongs to the activity and must exist
 * before the chooser branch runs, or the !! throws.
 */
package app.downloads.ui

import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.SetupForgotCredintialsActivity
import app.binding.LoginFormBinding

// type 0: recover by e-mail, 1: recover by question and answer, else: show the mode popup
class ForgotModeClickListener(private val activity: SetupForgotCredintialsActivity, private val binding:LoginFormBinding, private val type:Int):View.OnClickListener{
    override fun onClick(v: View?) {
        when(type){
            0->{
                activity.recoveryStep = 2
                binding.titleText.setText(activity.getString(R.string.txt_email_verification))
                binding.subtitleText.setText(activity.getString(R.string.add_an_email_to_prevent_you_forgetting_the_pin))
                // INVISIBLE rather than GONE keeps the hidden form's space in the layout, so the
                // visible form does not shift position.
                binding.rootLayout.setVisibility(View.INVISIBLE)
                binding.emailLayout.setVisibility(View.VISIBLE)
                binding.titleText.setTextColor(activity.resources.getColor(R.color.white_pure))

                // The ?. call skips the dismissal when the activity has no popup.
                activity.optionsPopup?.dismiss()
            }
            1->{
                activity.recoveryStep = 1
                binding.titleText.setText(activity.getString(R.string.txt_question_answer))
                binding.subtitleText.setText(activity.getString(R.string.txt_provide_questtion_answer))
                binding.rootLayout.setVisibility(View.VISIBLE)
                binding.emailLayout.setVisibility(View.INVISIBLE)
                binding.titleText.setTextColor(activity.resources.getColor(R.color.white_pure))

                activity.optionsPopup?.dismiss()
            }
            else->{
                // The popup's elevation is set to 0 before it is shown. The drop-down below is
                // shifted up by the card's full height: a 300 px card puts the popup's top at the
                // card's top rather than 300 px below it.
                activity.optionsPopup?.setElevation(0f)
                val arr = IntArray(2)
                binding.cardView.getLocationOnScreen(arr)
                activity.optionsPopup!!.height
                // Show the popup over the card
                activity.optionsPopup!!.showAsDropDown(binding.cardView, 0, -binding.cardView.height)
            }
        }
    }

}
