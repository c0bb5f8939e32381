package app.download3

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Closes the sort sheet on the back key instead of leaving the key to the dialog's default
 * handling.
 */
class DismissOnBackKeyListener(
    @JvmField val sheet: SortBottomSheetFragment
) : DialogInterface.OnKeyListener {
    override fun onKey(di: DialogInterface, i: Int, event: KeyEvent): Boolean {
        // Every back key event is consumed; the sheet is dismissed on the key press only
        return if (i == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                sheet.dismiss()
            }
            true
        } else false
    }
}
