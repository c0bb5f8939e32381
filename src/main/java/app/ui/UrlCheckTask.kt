package app.ui

import home.AdFragment
import extensions.FragmentExt

/**
 * Mode selects one action. An exception from dismissing the dialog at mode 0 is swallowed.
 */
class UrlCheckTask(val fragment: AdFragment, val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> try {
                fragment.checkingUrlDialog.dismiss()
            } catch (e: Exception) {
            }

            1 -> fragment.isNavigating = false
            2 -> FragmentExt.runSafely(fragment, HomeCallbacks(fragment, 9))
            3 -> fragment.adVisible = false
            // Mode 4's action (a singleton lambda the tree lacks) stays out; nothing posts mode 4.
            4 -> Unit
            else -> fragment.isLinkHandled = false
        }
    }
}
