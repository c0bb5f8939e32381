package j

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

/**
 * Work posted for later; kind picks the body and target must be of that kind's type.
 * 22: the recovery screen (an Activity) puts the cursor in its e-mail field and opens the keyboard.
 * 23: the quality sheet redraws its rows after the options changed.
 * 24: the Instagram quality sheet closes (SelectionRefreshTask posts it after a download starts).
 * 26: a passcode indicator shows all its dots empty again.
 */
class DelayedRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            22 -> {
                val activity = target as Activity
                val emailInput = activity.findViewById<View>(R.id.edit_email) ?: return
                emailInput.requestFocus()
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(emailInput, InputMethodManager.SHOW_IMPLICIT)
            }

            23 -> (target as app.download3.VideoQualityBottomSheet).adapter?.notifyDataSetChanged()

            24 -> (target as app.download3.QualitySelectionSheet).dismissAllowingStateLoss()

            else -> {
                val indicatorView = target as TextView
                indicatorView.text = indicatorView.text.toString().replace('\u25CF', '\u25CB')
            }
        }
    }
}
