package home

import androidx.fragment.app.FragmentActivity

/**
 * An activity callback that does nothing.
 */
class NoOpCallback private constructor() : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {}

    companion object {
        @JvmField
        val INSTANCE = NoOpCallback()
    }
}
