/*
 * Single-argument lambdas returning Unit whose only effect is casting the argument: to Number for
 * kinds 0 and 1, to nullable Boolean otherwise. The companion holds one shared instance per kind.
 */
package app.flow2

import kotlin.jvm.internal.Lambda

class UnitLambda(private val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val it = p as Number
                return
            }
            1 -> {
                val it = p as Number
                return
            }
            else -> {
                // A null argument passes this cast; a non-Boolean value throws.
                val it = p as Boolean?
                return
            }
        }; return
    }

    companion object {
        val FIRST = UnitLambda(0)
        val SECOND = UnitLambda(1)
        val THIRD = UnitLambda(2)
    }
}
