/*
 * Returns owner's default view-model creation extras on each call, with the same result for every
 * mode value.
 */
package app.flow2

import androidx.activity.ComponentActivity

/**
 * Supplies the default view-model creation extras of [owner].
 */
class DefaultExtrasProvider(
    val owner: ComponentActivity,
    val mode: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (mode) {
            0 -> return owner.getDefaultViewModelCreationExtras()
            1 -> return owner.getDefaultViewModelCreationExtras()
            else -> return owner.getDefaultViewModelCreationExtras()
        }
    }
}
