/*
 * Adapts a two-argument result callback for two fragments, and mode picks how p1, p2 and value are
 * read. Mode 0 forwards a Boolean to the function held in value, first posting UrlCheckTask mode 4
 * on the AdFragment's view when the flag is false. Any other mode shows p2 as a toast on the main
 * thread.
 */
package app.ui

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FragmentResultLambda(
    val fragment: Fragment,
    val value: Any,
    val mode: Int
) : Function2<Any, Any, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any) {
        when (mode) {
            0 -> {
                val t = p1 as Boolean
                t.let {
                    if (!it) {
                        val adFragment = fragment as AdFragment
                        // A fragment with no view skips the post, but value is still invoked with
                        // the flag.
                        adFragment.view?.post(UrlCheckTask(adFragment, 4))
                    }
                    (value as Function1<Boolean, Unit>).invoke(it)
                }
            }

            else -> {
                val watch = p1 as Boolean
                val message = p2 as String
                val videoFragment = fragment as VideoPlayerFragment
                val anchor = value as View
                // A new scope on Dispatchers.Main is not tied to the fragment, so isAdded is
                // checked again when the block actually runs.
                CoroutineScope(Dispatchers.Main).launch {
                    // Reports the result to the user on the main thread
                    if (!watch && videoFragment.isAdded && message.isNotEmpty()) {
                        Toast.makeText(anchor.context, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
