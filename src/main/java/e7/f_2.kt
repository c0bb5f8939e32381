package e7

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom-sheet callback shared by the app's sheet dialogs (kinds 2 and 3: the video quality
 * sheets, 4: the exit sheet). Once the sheet is hidden, by a swipe or by the dialog's own cancel and
 * dismiss listeners, the sheet's dialog fragment is dismissed.
 */
class f_2(private val sheet: Any, private val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            when (kind) {
                2, 3, 4 -> (sheet as DialogFragment).dismissAllowingStateLoss()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
