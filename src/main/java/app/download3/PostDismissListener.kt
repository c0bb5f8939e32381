/*
 * Dismiss listener for the quality selection sheet that acts only while the sheet's bottom-sheet
 * behavior is expanded. For i equal to 0, it closes the fragment with code 1. For any other i, it
 * first collapses the sheet and then closes it with code 3.
 */
package app.download3

import android.content.DialogInterface
import android.util.Log

import com.google.android.material.bottomsheet.BottomSheetDialog

class PostDismissListener(
    private val fragment: QualitySelectionSheet,
    private val i: Int,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        when (i) {
            0 -> {
                Log.d("TAG", "onViewCreated: setOnDismissListener")
                // State 3 is BottomSheetBehavior's expanded state, and any other state leaves this
                // dismiss ignored. The cast requires the fragment's dialog to be a
                // BottomSheetDialog.
                if ((fragment.dialog as BottomSheetDialog).behavior.state == 3) {
                    fragment.dismissWithCode(1)
                    fragment.dismiss()
                }
            }
            else -> {
                if ((fragment.dialog as BottomSheetDialog).behavior.state == 3) {
                    (fragment.dialog as BottomSheetDialog).behavior.state = 4
                    fragment.dismissWithCode(3)
                    fragment.dismiss()
                }
            }
        }
    }
}
