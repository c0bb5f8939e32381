/*
 * Dismiss listener for VideoQualityBottomSheet that reads the fragment's own dialog, not the
 * DialogInterface it is given. When that dialog's behavior state is 3, it reports a code and
 * dismisses the fragment.
 */
package app.download3

import android.content.DialogInterface
import android.util.Log
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Mode 0 reports 1 and mode 1 reports 3 to onQualitySelected. Each acts only while behavior.state reads 3.
 */
class SheetDismissListener(
    @JvmField val fragment: VideoQualityBottomSheet,
    @JvmField val mode: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Any mode other than 0 takes the else branch.
        when (mode) {
            0 -> {
                Log.d("TAG", "onViewCreated: setOnDismissListener")
                // The unused cast still throws if fragment.dialog is null or is not a
                // BottomSheetDialog. The state check repeats the cast.
                val bottomSheetDialog: BottomSheetDialog = fragment.dialog as BottomSheetDialog
                if ((fragment.dialog as BottomSheetDialog).behavior.state == 3) {
                    fragment.onQualitySelected(1)
                    fragment.dismiss()
                }
            }
            else -> {
                val bottomSheetDialog: BottomSheetDialog = fragment.dialog as BottomSheetDialog
                if ((fragment.dialog as BottomSheetDialog).behavior.state == 3) {
                    val bottomSheetDialog2: BottomSheetDialog = fragment.dialog as BottomSheetDialog
                    // Only mode 1 sets state 4 before reporting. Mode 0 leaves the value as it is.
                    bottomSheetDialog2.behavior.state = 4
                    fragment.onQualitySelected(3)
                    fragment.dismiss()
                }
            }
        }
    }
}
