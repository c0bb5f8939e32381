/*
 * Sends a ConfirmDialog button click to one of the dialog's two listeners.
 */
package app.dialogs

import android.view.View
import android.widget.CheckBox

import app.download2.ClientHolder

class ButtonClickListener(
    val dialog: ConfirmDialog,
    val binding: ClientHolder,
    val index: Int,
) : View.OnClickListener{
    override fun onClick(view: View?) {
        // ConfirmDialog wires its negative button with index 0, so that button fires listeners[1],
        // and any other index fires listeners[0]. If that slot is null, the click does nothing.
        when(index){
            0 ->{
                dialog.listeners.get(1)?.onClick(dialog)
            }

            else ->{
                dialog.listeners.get(0)?.onClick(dialog)
            }
        }
        // The checkbox state is read but not used
        (binding.third as CheckBox).isChecked
    }

}
