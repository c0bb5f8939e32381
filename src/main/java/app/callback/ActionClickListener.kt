/*
 * Runs one of six click behaviors chosen by the integer action passed at construction, casting the
 * untyped target to the type that action expects. Each action code must be paired with a target of
 * the matching type, or the cast in onClick throws ClassCastException when the view is clicked.
 */
package app.callback

import android.app.AlertDialog
import android.view.View
import ads.appopen.AppOpenManager
import app.util.AppDialog
import app.binding.FormBinding
import home.AdFragment as HomeFragment
import app.ui.SavedItemsObserverLambda
import app.ui.SavedStatusFragment as StatusFragment
import n6.BrowserContentBinding
import app.download4.AppUtils

class ActionClickListener(private val target: Any, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val dialog = target as AlertDialog
                dialog.dismiss()
            }
            1 -> {
                val binding = target as BrowserContentBinding
                val pagerView = binding.guideViewPager
                // Moves the guide pager one page forward from its current index.
                pagerView.setCurrentItem(pagerView.currentItem + 1)
            }
            2 -> {
                val dialog = target as AppDialog
                dialog.dismiss()
            }
            3 -> {
                val fragment = target as HomeFragment
                val context = fragment.context
                // A fragment that is no longer attached returns a null context, and the paste
                // check is then skipped without any message.
                if (context != null) {
                    val link = AppUtils.getClipboardText(context)
                    fragment.checkPastedText(link, true)
                }
            }
            4 -> {
                val binding = target as FormBinding
                binding.passwordField.setText("")
            }
            else -> {
                // Every action code other than 0 to 4 lands here, so the target must then be the
                // saved-status fragment.
                val fragment = target as StatusFragment
                // The global AppOpenManager flag is cleared even when the fragment has no activity
                // and the call below is skipped.
                AppOpenManager.isEnabled = false

                val activity = fragment.activity
                if (activity != null) {
                    com.bumptech.glide.c_2.t0(
                        activity,
                        SavedItemsObserverLambda(
                            fragment,
                            1
                        )
                    )
                }
            }
        }
    }
}
