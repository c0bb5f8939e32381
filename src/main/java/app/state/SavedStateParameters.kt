/*
 * Extends a_2 with a stored s0_2. Asking a for the s0_2 class returns that stored value, and every
 * other class goes to a_2's a.
 */
package app.state

import af.b_2
import androidx.lifecycle.s0_2
import ef.a_2
import kotlin.reflect.KClass

class SavedStateParameters(
    state: s0_2,
    values: List<Any?>
) : a_2(values) {
    @JvmField
    val savedState: s0_2 = state

    @Throws(b_2::class)
    override fun a(clazz: KClass<*>): Any? {
        return when (clazz) {
            s0_2::class -> savedState
            else -> super.a(clazz)
        }
    }
}
