/*
 * Handles the cancel of one of two bottom sheets, chosen by code. Code 0 treats the fragment as a
 * VideoQualityBottomSheet and calls onQualitySelected(2). Any other code treats it as a
 * QualitySelectionSheet and calls dismissWithCode(2). Either way it acts only on an expanded
 * sheet: it collapses the sheet, makes that call and dismisses. In any other state the cancel does
 * nothing here. The code must match the fragment's class, or the cast throws ClassCastException.
 */
package app.download3

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SheetCancelListener(private val sheet: BottomSheetDialogFragment, private val code: Int) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface?) {
        when (code) {
            0 -> {
                (sheet as VideoQualityBottomSheet).apply {
                    val bottomSheetDialog = dialog as BottomSheetDialog
                    if (bottomSheetDialog.behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetDialog.behavior.state =
                            BottomSheetBehavior.STATE_COLLAPSED

                        onQualitySelected(2)

                        dismiss()
                    }

                }

            }

            else -> {
                (sheet as QualitySelectionSheet).apply {
                    val bottomSheetDialog = dialog as BottomSheetDialog
                    if (bottomSheetDialog.behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetDialog.behavior.state =
                            BottomSheetBehavior.STATE_COLLAPSED

                        dismissWithCode(2)

                        dismiss()
                    }

                }

            }
        }
    }
}
