package cg

import android.util.Log

/**
 * R8's name for a Timber-style logger (the callers suppress Timber's lint checks; Timber is not
 * served): a(message) logs the message as an error.
 */
object a_2 {
    @JvmStatic
    fun a(message: String) {
        Log.e("Timber", message)
    }
}
