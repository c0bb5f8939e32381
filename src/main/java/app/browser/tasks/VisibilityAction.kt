/*
 * Applies the same loading state whatever kind is given: the loading animation is shown, and the
 * loop and done animations are hidden.
 */
package app.browser.tasks

import android.app.Activity
import android.view.View
import app.binding.BrowserMotionBinding
import com.airbnb.lottie.LottieAnimationView

class VisibilityAction(
    val binding: BrowserMotionBinding,
    val kind: Int
) : (Activity) -> Unit {
    /**
     * Every kind, listed or not, takes the same path. The Activity argument is never read.
     */
    override fun invoke(it: Activity) = when (kind) {
        0 -> showLoadedState(it)
        1 -> showLoadedState(it)
        2 -> showLoadedState(it)
        else -> showLoadedState(it)
    }

    fun showLoadedState(it: Activity) {
        binding.includedBrowser.loadingAnimation.visibility = View.VISIBLE
        binding.includedBrowser.loopAnim.visibility = View.GONE
        binding.includedBrowser.doneAnim.visibility = View.GONE
    }
}
