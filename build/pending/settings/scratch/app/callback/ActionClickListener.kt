package app.callback

import android.view.View
import n6.BrowserContentBinding

/** scratch: the real ActionClickListener cut to action 1, verbatim. */
class ActionClickListener(private val target: Any, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            1 -> {
                val binding = target as BrowserContentBinding
                val pagerView = binding.guideViewPager
                pagerView.setCurrentItem(pagerView.currentItem + 1)
            }
        }
    }
}
