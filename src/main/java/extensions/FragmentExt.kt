package extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Runs [block] with the fragment's activity while the fragment is attached; errors are printed.
 */
object FragmentExt {
    fun runSafely(fragment: Fragment, block: (FragmentActivity) -> Unit) {
        try {
            val activity = fragment.activity ?: return
            if (fragment.isAdded) block(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
