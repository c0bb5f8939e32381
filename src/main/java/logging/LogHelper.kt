package logging

import android.util.Log

/** Debug log of a message and a value under a tag. */
object LogHelper {
    fun logWithValue(message: String, value: Any?, tag: String) {
        Log.d(tag, message + value)
    }
}
