package app.logging

import android.util.Log

/**
 * The download flow's debug log.
 */
object AppLogger {
    fun log(message: String) {
        Log.d("AppLogger", message)
    }
}
