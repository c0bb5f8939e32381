package app.download3

import android.app.Dialog
import android.content.DialogInterface
import android.util.Log
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Mode 0 reports 5 and mode 1 reports 7 to onQualitySelected. Both act only when behavior.state reads 3.
 */
class DialogDismissListener(
    dialog: BottomSheetDialog,
    @JvmField val sheet: VideoQualityBottomSheet,
    @JvmField val mode: Int
) : DialogInterface.OnDismissListener {
    @JvmField
    val dialog: Dialog = dialog

    override fun onDismiss(dialogInterface: DialogInterface?) {
        when (mode) {
            0 -> {
                Log.d("onCreateDialog", "setOnDismissListener: ")
                // The cast throws if the dialog passed in is not a BottomSheetDialog.
                val bottomSheetDialog: BottomSheetDialog = dialog as BottomSheetDialog
                if (bottomSheetDialog.behavior.state == 3) {
                    // State 4 is set before the report and dismiss. A dismissal at any other value
                    // reports nothing.
                    bottomSheetDialog.behavior.state = 4
                    sheet.onQualitySelected(5)
                    sheet.dismiss()
                }
            }
            else -> {
                val bottomSheetDialog: BottomSheetDialog = dialog as BottomSheetDialog
                if (bottomSheetDialog.behavior.state == 3) {
                    bottomSheetDialog.behavior.state = 4
                    sheet.onQualitySelected(7)
                    sheet.dismiss()
                }
            }
        }
    }
}
