package app.download.jobs

import android.content.Context
import android.util.Log

/**
 * The app's debug log: a tagged message to logcat.
 */
object AppLogger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun info(context: Context, message: String) {
        Log.i(context.javaClass.simpleName, message)
    }
}
