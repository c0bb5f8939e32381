package threading

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Runs an action with its activity (or fragment) on the UI thread, only while the activity is
 * alive: a finishing or destroyed activity, or a fragment without one, runs nothing.
 */
object UiThreadRunner {

    @JvmStatic
    fun <T : Any> run(target: T?, action: (T) -> Any?) {
        val activity = when (target) {
            is Activity -> target
            is Fragment -> target.activity
            else -> null
        } ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        activity.runOnUiThread { action(target!!) }
    }

    @JvmStatic
    fun <T : Any> runOnUi(target: T?, action: (T) -> Any?) = run(target, action)

    @JvmStatic
    fun <T : Any> runOnUiThread(target: T?, action: (T) -> Any?) = run(target, action)

    @JvmStatic
    fun <T : Any> withActivity(target: T?, action: (T) -> Any?) = run(target, action)
}
