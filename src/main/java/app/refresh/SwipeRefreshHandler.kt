package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.VideosFragment

/** Pull-to-refresh of the status videos (kind 12): the videos are listed again. */
class SwipeRefreshHandler(private val fragment: VideosFragment, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.loadStories(fragment.activity)
    }
}
