/*
 * Handles the back key for several dialog fragments, with type choosing the class that owner is
 * cast to and how back closes it. Each branch casts owner to one concrete class, and types 0 and 1
 * also cast the dialog, so pairing a type with the wrong fragment throws ClassCastException on the
 * first key event.
 */
package app.download3

import android.content.DialogInterface
import android.util.Log
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import app.callback.ExitConfirmDialog
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogKeyListener(
    private val owner: DialogFragment,
    private val type: Int,
) : DialogInterface.OnKeyListener {

    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent): Boolean {
        val fragment = owner
        when (type) {
            0 -> {
                Log.d("TAG", "c: ")
                // Only the down half of the back press acts. Returning false in every case leaves
                // the event unconsumed, so the dialog's own key handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_DOWN) {
                    val sheetDialog = dialogInterface as BottomSheetDialog
                    val sheet = fragment as VideoQualityBottomSheet
                    // 4 is BottomSheetBehavior.STATE_COLLAPSED. The sheet is collapsed, then code
                    // 6 is reported, then the sheet is dismissed.
                    sheetDialog.behavior.state = 4
                    sheet.onQualitySelected(6)
                    sheet.dismiss()
                }
                return false
            }
            1 -> {
                Log.d("TAG", "c: ")
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_DOWN) {
                    val sheetDialog = dialogInterface as BottomSheetDialog
                    val qualitySheet = fragment as QualitySelectionSheet
                    sheetDialog.behavior.state = 4
                    qualitySheet.dismissWithCode(6)
                    qualitySheet.dismiss()
                }
                return false
            }
            2 -> {
                // Non-back keys pass through. The back release is consumed, so only the down press
                // dismisses, and only once.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false
                } else if (keyEvent.action != KeyEvent.ACTION_DOWN) {
                    return true
                } else {
                    val howToDialog = fragment as HowToDownloadDialog
                    howToDialog.dismissAndSkipAd()
                    return true
                }
            }
            else -> {
                // Any back event, down or up, dismisses while ExitConfirmDialog.isShowing is set.
                if (keyCode == KeyEvent.KEYCODE_BACK && ExitConfirmDialog.isShowing) {
                    (fragment as ExitConfirmDialog).dismiss()
                    return true
                }
                return false
            }
        }
    }
}
