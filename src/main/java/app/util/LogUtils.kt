package app.util

import app.download4.logDebug as logMessage

// The logDebug of app/util/AppUtils.kt as Java callers name it (that file's other helpers wrap
// library internals and stay out of the build); the message goes through download4's logDebug.
object LogUtils {
    @JvmStatic
    fun logDebug(prefix: String, value: Int, token: String) = logMessage(token, prefix + value)
}
