package logging

import android.util.Log

/** The app's debug log (tag "AppLogger"): log for traces, e for caught failures. */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }
}
