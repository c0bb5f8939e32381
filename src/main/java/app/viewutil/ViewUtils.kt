package app.viewutil

import android.view.View

fun View.dimenPx(id: Int) : Int {
    return context.resources.getDimensionPixelSize(id)
}

// Runs block at once if the view is already measured, otherwise after the next layout pass
fun View.waitForWidth(block: (View) -> Unit) {
    // Zero in either dimension counts as unmeasured, so block waits for the layout listener.
    if (this.measuredWidth > 0 && this.measuredHeight > 0) {
        block(this)
    } else {
        val listener = GuideButtonClickListener(this, block)
        viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
}
