@file:JvmName("DownloadUtilsKt")
package app.download4

import android.content.Context
import android.util.Log
import android.view.View

// scratch: the real DownloadUtilsKt cut to what the settings screens call, verbatim.
fun logDebug(tag: String, message: String) {
    Log.d(tag, message)
}
fun Context.showMessage(message: String) {
    // No-op.
}
fun View.show() {
    this.visibility = View.VISIBLE
}
fun View.hide() {
    this.visibility = View.GONE
}
