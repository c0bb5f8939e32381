package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner a view model is kept by: kind 8 the fragment itself, 9 its activity (shared).
 */
class OwnerProvider(private val kind: Int, private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        if (kind == 9) fragment.requireActivity() else fragment
}
