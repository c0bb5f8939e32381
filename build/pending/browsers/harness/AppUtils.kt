// HARNESS STAND-IN (not committed): the AppUtils members the browsers call, copied from app/download4/AppUtils.kt
package app.download4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

object AppUtils {
    fun postOnView(view: View, r: Runnable, context: Context) {
        view.post { r.run() }
    }

    fun clearClipboard(context: Context) {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Sets an empty plain-text clip instead of removing the clip, so the clipboard still
            // holds an item afterwards.
            val clip = ClipData.newPlainText("instaSaverLabel", "")
            clipboard.setPrimaryClip(clip)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getClipboardText(context: Context): String {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
        // The clipboard manager may be missing
        val clipboardManager = clipboard as? android.content.ClipboardManager

        // Get the text from the clipboard as a string ("null" when there is none)
        return clipboardManager?.primaryClip?.getItemAt(0)?.text.toString()
    }

    fun disableViewTemporarily(view: View) {
        try {
            // Disable the view immediately
            view.isEnabled = false

            // Delay enabling the view back on the main thread
            view.postDelayed({
                view.isEnabled = true
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
