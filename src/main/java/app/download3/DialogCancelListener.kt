package app.download3

import android.app.Dialog
import android.content.DialogInterface
import android.util.Log
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Mode 0 reports 4 and mode 1 reports 8 to onQualitySelected. Both act only when behavior.state reads 3.
 */
class DialogCancelListener(
    dialog: BottomSheetDialog,
    @JvmField val sheet: VideoQualityBottomSheet,
    @JvmField val mode: Int
) : DialogInterface.OnCancelListener {
    @JvmField
    val dialog: Dialog = dialog

    override fun onCancel(dialogInterface: DialogInterface?) {
        when (mode) {
            0 -> {
                Log.d("onCreateDialog", "setOnCancelListener: ")
                // The cast throws if the dialog passed in is not a BottomSheetDialog.
                val bottomSheetDialog: BottomSheetDialog = dialog as BottomSheetDialog
                if (bottomSheetDialog.behavior.state == 3) {
                    // State 4 is set before the report and dismiss. A cancel at any other value changes
                    // nothing.
                    bottomSheetDialog.behavior.state = 4
                    sheet.onQualitySelected(4)
                    sheet.dismiss()
                }
            }
            else -> {
                val bottomSheetDialog: BottomSheetDialog = dialog as BottomSheetDialog
                if (bottomSheetDialog.behavior.state == 3) {
                    bottomSheetDialog.behavior.state = 4
                    sheet.onQualitySelected(8)
                    sheet.dismiss()
                }
            }
        }
    }
}
