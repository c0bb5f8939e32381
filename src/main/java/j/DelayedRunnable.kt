package j

import android.widget.TextView

/**
 * Work posted for later; kind picks the body and target must be of that kind's type.
 * 26: a passcode indicator shows all its dots empty again.
 */
class DelayedRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            else -> {
                val indicatorView = target as TextView
                indicatorView.text = indicatorView.text.toString().replace('\u25CF', '\u25CB')
            }
        }
    }
}
