package keyboard

import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText

/** Keyboard set-up of the browsers' address field. */
object KeyboardUtils {

    /** The field takes one web address and its keyboard's action key reads "Go". */
    @JvmStatic
    fun changeKeyboardAction(editText: EditText) {
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        editText.imeOptions = EditorInfo.IME_ACTION_GO
    }
}
