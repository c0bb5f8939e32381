/*
 * Invoking does nothing for any type; the companion holds shared instances for types 0 and 1.
 */
package app.imageslider

// Action that does nothing.
class NoOpAction(val type: Int) : () -> Unit {
    override fun invoke() {
        if (type != 0) return
    }

    companion object {
        val ZERO_ARG_NOOP = NoOpAction(0)
        val ONE_ARG_NOOP = NoOpAction(1)
    }
}
