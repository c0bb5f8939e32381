package app.util

import android.util.Log

// The logDebug of app/util/AppUtils.kt as Java callers name it (that file's other helpers wrap
// library internals and stay out of the build).
object LogUtils {
    @JvmStatic
    fun logDebug(prefix: String, value: Int, token: String) {
        Log.d(token, prefix + value)
    }
}
