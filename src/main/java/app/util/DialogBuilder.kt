package app.util

import android.content.Context
import android.view.View

/**
 * Builds an AppDialog around a custom view, in the given theme.
 */
class DialogBuilder(private val context: Context, private val themeResId: Int) {

    private var view: View? = null

    fun setView(view: View?): DialogBuilder {
        this.view = view
        return this
    }

    fun create(): AppDialog {
        val dialog = AppDialog(context, themeResId)
        view?.let { dialog.setView(it) }
        return dialog
    }
}
