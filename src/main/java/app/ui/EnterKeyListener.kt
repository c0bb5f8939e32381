/*
 * Makes the keyboard's Done action on the link field act as a submit tap, then hides the keyboard
 * and clears focus; any other action returns false so default handling goes on.
 */
package app.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.binding.FormBinding
import app.download4.AppUtils

class EnterKeyListener(val binding: FormBinding) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.btnSubmit.performClick()
            AppUtils.hideKeyboard(binding.etLink)
            binding.etLink.clearFocus()
            return true
        }
        return false
    }
}
