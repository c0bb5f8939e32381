/*
 * Forwards every dismiss of the dialog to the ExitBottomSheetDialog's safeDismiss, whichever
 * dialog reports it.
 */
package app.download3

import android.content.DialogInterface

class SafeDismissListener(private val sheet: ExitBottomSheetDialog, private val code: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        sheet.safeDismiss()
    }
}
