/*
 * Runs when a dialog is shown and acts by kind. Kind 0 calls the target as a (Boolean) -> Unit
 * with true. Kind 1 treats the target as a VideoQualityBottomSheet and any other kind as a
 * QualitySelectionSheet; both attach a bottom sheet callback built by e7.f_2 with the sheet and
 * code 2 or 3.
 */
package app.ads

import android.content.DialogInterface
import android.util.Log
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.karumi.dexter.R
import app.download3.QualitySelectionSheet
import app.download3.VideoQualityBottomSheet

class BottomSheetShowListener(
    private val target: Any?,
    private val kind: Int
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        when (kind) {
            // A null target makes kind 0 do nothing.
            0 -> (target as ((Boolean) -> Unit)?)?.invoke(true)
            1 -> (target as VideoQualityBottomSheet).let { sheet ->
                VideoQualityBottomSheet.DEFAULT_STYLE
                Log.d("TAG", "onCreateDialog: setOnShowListener")
                // The dialog must be a BottomSheetDialog that contains design_bottom_sheet;
                // otherwise the cast or the !! throws.
                val d = di as BottomSheetDialog
                val behavior = BottomSheetBehavior.from(
                    d.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                )
                behavior.setBottomSheetCallback(
                    e7.f_2(
                        sheet,
                        2
                    )
                )
            }
            else -> (target as QualitySelectionSheet).let { sheet ->
                QualitySelectionSheet.currentPost
                Log.d("TAG", "onCreateDialog: setOnShowListener")
                val d = di as BottomSheetDialog
                val behavior = BottomSheetBehavior.from(
                    d.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                )
                behavior.setBottomSheetCallback(
                    e7.f_2(
                        sheet,
                        3
                    )
                )
            }
        }
    }

}
