package app.browser.tasks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import databinding.FragmentInstagramBinding

/** Pull-to-refresh of a browser page; kind 1 is Instagram's: the page reloads. */
class ProductParams(private val binding: FragmentInstagramBinding, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (kind == 1) binding.webView.reload()
    }
}
