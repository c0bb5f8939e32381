/*
 * Routes the Go and Done keyboard actions to the Download button's own click handler.
 */
package home

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import databinding.FragmentHomeBinding

/**
 * The keyboard's Go/Done on the link box presses Download.
 */
class EditorActionListener(private val binding: FragmentHomeBinding) : TextView.OnEditorActionListener {
    /**
     * Returning true consumes the action; any other action returns false and keeps the keyboard's
     * default handling.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
            binding.btnDownload.performClick()
            return true
        }
        return false
    }
}
