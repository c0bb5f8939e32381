/*
 * Cancel listener that keeps its own BottomSheetDialog and uses it instead of the dialog passed to
 * onCancel. If that sheet is expanded when cancelled, it is collapsed. The fragment is then
 * dismissed after reporting code 4 for i equal to 0, or code 8 otherwise.
 */
package app.download3

import android.content.DialogInterface
import android.util.Log

import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetCancelListener2(
    private val dialog: BottomSheetDialog,
    private val fragment: QualitySelectionSheet,
    private val i: Int,
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        when (i) {
            0 -> {
                Log.d("onCreateDialog", "setOnCancelListener: ")
                val bottomSheetDialog = this.dialog
                if (bottomSheetDialog.behavior.state == 3) {
                    // 4 is BottomSheetBehavior's collapsed state. A cancel in any state other than
                    // expanded leaves the fragment untouched.
                    bottomSheetDialog.behavior.state = 4
                    fragment.dismissWithCode(4)
                    fragment.dismiss()
                }
            }
            else -> {
                val bottomSheetDialog = this.dialog
                if (bottomSheetDialog.behavior.state == 3) {
                    bottomSheetDialog.behavior.state = 4
                    fragment.dismissWithCode(8)
                    fragment.dismiss()
                }
            }
        }
    }
}
