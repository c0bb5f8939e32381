/*
 * Dismisses an ExitConfirmDialog on click; action 0 catches and prints any exception thrown by
 * dismiss, while every other code lets it reach the caller.
 */
package app.callback

import android.view.View

class FragmentDismissClickListener(private val fragment: ExitConfirmDialog, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                try {
                    fragment.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                fragment.dismiss()
            }
        }
    }
}
