/*
 * Builds a new ViewModelHolder on each call, pairing the fragment's host activity with that
 * activity's view model store. Calling it before the fragment is attached makes requireActivity
 * throw.
 */
package app.download3

import androidx.fragment.app.Fragment

import app.viewmodel.ViewModelHolder

class RequireActivityProvider(
    @JvmField val index: Int,
    @JvmField val fragment: Fragment
) : () -> ViewModelHolder {
    fun resolveActivityDependency(): ViewModelHolder {
        val activity = fragment.requireActivity()
        val _this = ViewModelHolder(activity.viewModelStore, activity)
        return _this
    }

    override fun invoke(): ViewModelHolder {
        return resolveActivityDependency()
    }
}
