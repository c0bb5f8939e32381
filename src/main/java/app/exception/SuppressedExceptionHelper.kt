package app.exception

import app.random.RandomBase
import app.random.ThreadLocalRandom

/**
 * Platform helpers for attaching suppressed exceptions and supplying the default random source.
 */
open class SuppressedExceptionHelper {
    /**
     * When the reflective method is absent, nothing happens and the suppressed exception is
     * dropped.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Only invoked when the reflective Throwable method was found
        ThrowableMethods.addSuppressed?.invoke(cause, exception)
    }

    /**
     * A new instance is returned on every call.
     */
    open fun defaultRandom(): RandomBase {
        return ThreadLocalRandom()
    }
}
