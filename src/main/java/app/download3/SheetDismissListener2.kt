/*
 * Dismiss counterpart of SheetCancelListener2 that reads its own BottomSheetDialog reference
 * rather than the callback argument. Only when that sheet is expanded does it collapse the sheet
 * and close the fragment. It reports code 5 for i equal to 0, or code 7 otherwise.
 */
package app.download3

import android.content.DialogInterface
import android.util.Log

import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetDismissListener2(
    private val dialog: BottomSheetDialog,
    private val fragment: QualitySelectionSheet,
    private val i: Int,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        when (i) {
            0 -> {
                Log.d("onCreateDialog", "setOnDismissListener: ")
                // A dismiss while the sheet is in any state other than expanded, state 3, does
                // nothing here.
                if (this.dialog.behavior.state == 3) {
                    this.dialog.behavior.state = 4
                    fragment.dismissWithCode(5)
                    fragment.dismiss()
                }
            }
            else -> {
                if (this.dialog.behavior.state == 3) {
                    this.dialog.behavior.state = 4
                    fragment.dismissWithCode(7)
                    fragment.dismiss()
                }
            }
        }
    }
}
