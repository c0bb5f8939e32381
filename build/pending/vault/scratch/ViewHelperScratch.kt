package app.ui3
import android.view.View
import android.view.ViewGroup
// SCRATCH (vault, local only): ViewHelper's binding form
class ViewHelper(rootView: ViewGroup, guidelineBottom: View, leftText: View, progressInt: View, leftQuality: View, rightText: View, int: Int) {
    val kind: Int = int
    val primary: Any? = rootView
    val secondary: Any? = guidelineBottom
    val tertiary: Any? = leftText
    val quaternary: Any? = progressInt
    var mutable: Any? = leftQuality
    val extra: Any? = rightText
    fun getRootView(): androidx.constraintlayout.widget.ConstraintLayout? = primary as androidx.constraintlayout.widget.ConstraintLayout?
}
