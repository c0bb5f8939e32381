/* Working replacement for AndroidX Navigation's NavController (androidx.navigation:navigation-fragment-ktx, not served):
 * only navigateUp, the one call the code makes; there is no navigation graph, so going up goes back one fragment, or
 * closes the activity when the fragment was not added to the back stack. */
package androidx.navigation

import androidx.fragment.app.Fragment

class NavController(private val fragment: Fragment) {
    fun navigateUp(): Boolean {
        val manager = fragment.parentFragmentManager
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
            return true
        }
        val activity = fragment.activity ?: return false
        activity.finish()
        return true
    }
}
