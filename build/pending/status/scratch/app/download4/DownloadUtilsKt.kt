package app.download4
// SCRATCH stand-in
import android.view.View
fun logDebug(tag: String, message: String) { android.util.Log.d(tag, message) }
fun View.show() { visibility = View.VISIBLE }
fun View.hide() { visibility = View.GONE }
