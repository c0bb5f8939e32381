package helpers

import android.app.Activity
import android.app.Dialog
import android.view.Window
import android.widget.ProgressBar

/**
 * The Instagram browser's busy dialog: shown while a pasted link is being resolved, dismissed when
 * the download has been handed on.
 */
class DownloaderItem(private val activity: Activity) {
    private var dialog: Dialog? = null

    fun show() {
        if (activity.isFinishing) return
        val d = dialog ?: Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(activity))
            setCancelable(false)
        }
        dialog = d
        d.show()
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }
}
