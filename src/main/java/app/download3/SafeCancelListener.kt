/*
 * Forwards every cancel of the dialog to the ExitBottomSheetDialog's safeDismiss.
 */
package app.download3

import android.content.DialogInterface

class SafeCancelListener(private val sheet: ExitBottomSheetDialog, private val code: Int) :
    DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        sheet.safeDismiss()
    }

}
