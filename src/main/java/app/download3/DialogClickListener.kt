/*
 * Handles clicks for a WhatsAppTutorialSheet, with type choosing the action: 0 passes the host
 * activity to c_2.i0, and any other value closes the sheet.
 */
package app.download3

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.c_2
import android.view.View.OnClickListener

class DialogClickListener(
    private val owner: WhatsAppTutorialSheet,
    private val type: Int,
) : OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // The activity is null once the sheet is detached, so the call is skipped then.
                val activity: FragmentActivity? = owner.activity
                if (activity != null) {
                    c_2.i0(activity)
                }
            }
            else -> {
                // The state-loss variant still dismisses after the host has saved its state, and
                // any exception is only printed.
                try {
                    owner.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
