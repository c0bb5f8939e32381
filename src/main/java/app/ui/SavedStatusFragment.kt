/*
 * Shows the saved statuses in a grid that reloads on every resume and on swipe-to-refresh.
 * onCreateView builds the binding from the inflated layout, and onViewCreated needs it to wire up
 * the grid, adapter, refresh listener and observer. loadSavedData only asks the shared view model
 * for new data. The result comes back through the repository's savedImagesAndVideos observer.
 * updateStatusList fills the adapter, shows the empty layout only when the list is null or empty,
 * records the count and stops the refresh spinner.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.FunctionObserver
import app.binding.LottieListBinding
import app.download.DownloadViewModel3
import app.download4.AnalyticsTracker
import app.download4.GridSpacingDecoration
import app.ui.adapters.StatusItemListener
import app.ui.adapters.StatusSaverAdapter
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The Saved tab: the statuses saved into Download/Whatsapp Status Data, images and videos in one
 * three-column grid (StatusFilesLoader lists them into repository.savedImagesAndVideos).
 */
class SavedStatusFragment : Fragment(), StatusItemListener {

    val TAG = "STATUS_SAVER"
    /**
     * Null until onCreateView runs; only the empty layout, grid and refresh slots are filled, and
     * all others stay null.
     */
    var binding: LottieListBinding? = null
    @JvmField var adapter: StatusSaverAdapter? = null
    /**
     * Koin's sharedViewModel scopes this to the host activity, so fragments of the same activity
     * share one DownloadViewModel3.
     */
    val viewModel: DownloadViewModel3 by sharedViewModel()

    /**
     * The property already generates a JVM getter named getViewModel, so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("sharedStatusViewModel")
    fun getViewModel(): DownloadViewModel3 = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_saved_status, container, false)
        // contentLayout is the empty state, startGuideline the grid and endGuideline its refresh
        binding = LottieListBinding(
            null, view.findViewById<ConstraintLayout>(R.id.saved_empty), null, null, null, null, null, null, null,
            view.findViewById<RecyclerView>(R.id.saved_list), view.findViewById<SwipeRefreshLayout>(R.id.saved_refresh),
            null, null, null
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = StatusSaverAdapter(activity, true, 1, MultiActionListener(1, this), this)
        // The cast throws if binding or its grid is null, so onCreateView must have run first,
        // which the fragment lifecycle ensures.
        val list = binding?.startGuideline as RecyclerView
        list.addItemDecoration(GridSpacingDecoration())
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = adapter
        (binding?.endGuideline as SwipeRefreshLayout).setOnRefreshListener { loadSavedData() }
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and a
        // re-created view does not get a second one.
        viewModel.repository.savedImagesAndVideos.observe(viewLifecycleOwner, FunctionObserver(2, SavedItemsObserverLambda(this, 2)))
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the screen, so statuses saved meanwhile appear without a
        // manual refresh.
        loadSavedData()
    }

    /** Lists the saved statuses again. */
    fun loadSavedData() {
        // Nothing is returned here; the new list arrives through the observer registered in
        // onViewCreated.
        viewModel.refreshStories()
    }

    /** Shows the saved statuses, or the empty state when there are none. */
    fun updateStatusList(list: ArrayList<*>?) {
        // Unchecked: the elements are assumed to be FileModel without any check.
        @Suppress("UNCHECKED_CAST")
        adapter?.setDataList(list as ArrayList<FileModel>?, 3)
        // A null or empty list gives false and shows the empty layout; a list of 5 gives true and
        // hides it.
        val hasItems = !list.isNullOrEmpty()
        binding?.contentLayout?.visibility = if (hasItems) View.GONE else View.VISIBLE
        // A null list records 0.
        AnalyticsTracker.eventCount = list?.size ?: 0
        (binding?.endGuideline as SwipeRefreshLayout?)?.isRefreshing = false
    }

    /**
     * Only shows the empty layout; hiding it again is left to updateStatusList.
     */
    override fun showEmptyState() {
        binding?.contentLayout?.visibility = View.VISIBLE
    }
}
