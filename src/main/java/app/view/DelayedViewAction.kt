/*
 * Runnable that shows the soft keyboard for the view when property is 0, and re-enables the view
 * for any other value.
 */
package app.view

class DelayedViewAction(private val view: android.view.View, private val property: Int) : Runnable {

    override fun run() {
        when (property) {
            0 -> {
                val imm = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.showSoftInput(view, 0)
            }
            else -> view.isEnabled = true
        }
    }
}
