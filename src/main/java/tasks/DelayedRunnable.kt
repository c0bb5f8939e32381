package tasks

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.SetupForgotCredintialsActivity

/**
 * Work posted for later; kind picks the body and target must be of that kind's type.
 * 22: the recovery screen puts the cursor in its e-mail field and opens the keyboard.
 */
class DelayedRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            else -> {
                val activity = target as SetupForgotCredintialsActivity
                val emailInput = activity.binding?.emailInput ?: return
                emailInput.requestFocus()
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(emailInput, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
