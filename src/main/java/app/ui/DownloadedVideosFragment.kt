/*
 * Shows saved downloads and in-progress download rows in one list, with a selection mode for
 * deleting or locking chosen items, a sort button and a native ad slot. Data comes from the shared
 * DownloadViewModel's LiveData: saved items are wrapped into downloadItems and handed to
 * DataItemsListUpdate, while the progress-table observers only make the adapter redraw. The
 * adapter is built in onViewCreated and reports selection changes through selectionListener to
 * updateSelectionCount, which shows the selection bar; exitSelectionMode hides it again. _binding
 * exists only between onCreateView and onDestroyView, so every view access goes through _binding?.
 * and does nothing once the view is gone.
 */
package app.ui

import app.ui.adapters.DownloadsAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.download.resumeDownloadCoroutine
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ads.AdPlacement
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalUpdateProgressModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.WrapContentLinearLayoutManagerNew
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.SetupCodeActivity
import databinding.FragmentDownloadedBinding
import app.util.AppDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.download2.AppPrefs
import utils.applyDownload
import app.ads.AdManager
import app.download.DownloadViewModel
import app.callbacks2.ListCallback
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import oa.ListRow as UpdateProgress
import adapter.MainDownloadedItem

class DownloadedVideosFragment : Fragment() {
    var appDialog: androidx.appcompat.app.AppCompatDialog? = null

    private val selectedPath: String = ""
    var popupWindow: PopupWindow? = null
    var adapter: DownloadsAdapter? = null

    val selectedItems = ArrayList<UpdateProgress>()
    val pendingItems = ArrayList<LocalUpdateProgressModel>()
    private val itemsById = LinkedHashMap<String, UpdateProgress>()


    /**
     * Rebuilt from scratch on each emission of completedDownloadFlowLiveData, so it always mirrors
     * the latest saved-items query.
     */
    val downloadItems = ArrayList<UpdateProgress>()
    private val completedItems = ArrayList<UpdateProgress>()
    private val lockedItems = ArrayList<UpdateProgress>()
    private var _binding: FragmentDownloadedBinding? = null
    /**
     * Returns null before onCreateView and after onDestroyView, so callers must null-check it.
     */
    val binding: FragmentDownloadedBinding? get() = _binding

    val viewModel: DownloadViewModel by sharedViewModel()

    val logTag = "Monetization: Downloads->"
    /**
     * The remote config is read before the coroutine starts. The ad is shown unless the config
     * explicitly says isAdShow is false, so a null config still shows it. Nothing happens if the
     * view was destroyed before the coroutine ran.
     */
    fun loadNativeAd() {
        val config = AdPlacement.DOWNLOAD_NATIVE.adConfig.fetchAdConfigFromRemote("DOWNLOAD_NATIVE")
        lifecycleScope.launch(Dispatchers.Main) {
            _binding?.let {
                if (config?.isAdShow != false) AdManager.showNativeAd(AdPlacement.DOWNLOAD_NATIVE, it.nativeAdContainer)
            }
        }
    }
    /**
     * Back press handler: returns true (back consumed) only while the adapter's changed flag is
     * set, and leaves selection mode 220 ms later on the main looper. It returns false when there
     * is no adapter, no pending change, or an exception.
     */
    fun dismissSelectionOnBack(): Boolean {
        try {
            if (adapter?.changed == true) {
                Handler(Looper.getMainLooper()).postDelayed({
                    exitSelectionMode(true)

                }, 220)
                return true
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }


    /**
     * Restores the normal title and toolbar and resets the adapter's changed flag. Pass clear =
     * false when the selection must survive, as the lock button does before reading
     * getSelectedItems.
     */
    fun exitSelectionMode(clear: Boolean) {
        _binding?.let {
            try {
                it.txtSelectCount.text = resources.getString(R.string.downloads)
                it.selectableLayout.visibility = View.GONE
                it.unSelectableLayout.visibility = View.VISIBLE
                adapter?.changed = false
                if (clear) adapter?.clearSelection()
            }catch (e:Exception){}
        }
    }


    //region Downloads
    fun deleteSelectedVideos() {

        // The selection is captured before the dialog opens, so the confirm action deletes exactly
        // the items that were selected when the button was pressed. An empty selection only shows
        // a toast.
        val selectedVideos = adapter?.getSelectedItems() ?: emptyList()
        if (selectedVideos.isNotEmpty()) {
            val txtSize = "${selectedVideos.size} ${resources.getString(R.string.files)}"
            val baseString =
                resources.getString(R.string.delete_msg_short) + "  $txtSize"
            val coloredText = SpannableString(baseString)
            coloredText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.progress)),
                baseString.indexOf(txtSize),
                baseString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            activity?.let {
                AppDialog.showConfirmDialog(
                    it,
                    "${resources.getString(R.string.delete)} ${selectedVideos.size} ${getString(R.string.txt_items)}",
                    getString(R.string.txt_delete_multiple_items_desc),
                    getString(R.string.delete),
                    getString(R.string.cancel),
                    R.color.description_color
                ) {
                    // Runs only when the user confirms; each item is removed on its own, then
                    // selection mode is closed and cleared.
                    selectedVideos.forEach { video -> viewModel.removeActionDownloads(video) }
                    exitSelectionMode(true)
                }
            }
        } else Toast.makeText(
            requireContext(),
            resources.getString(R.string.selectposttodelete),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Dims the window behind this popup to 70 %. The cast needs the root view to carry
     * WindowManager.LayoutParams, which holds only once the popup is attached to a window, so call
     * it after showing.
     */
    fun PopupWindow.dimPopupBackground() {
        val container = contentView.rootView
        val wm = contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val p = container.layoutParams as WindowManager.LayoutParams
        p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        p.dimAmount = 0.7f
        wm.updateViewLayout(container, p)
    }

    /**
     * 1 gives single_video, 2 or more gives multiple_videos formatted with the count (5 → the
     * plural string with 5), and 0 or negatives give null. The !! throws if the fragment has no
     * context.
     */
    fun getVideosCountLabel(count: Int): String? {
        return when {
            count == 1 -> context?.getString(R.string.single_video)!!
            count >= 2 -> context?.getString(R.string.multiple_videos, count)!!
            else -> null
        }
    }



    /**
     * Passes the row and visibility to viewModel.pauseDownloading, with a callback that redraws
     * the whole list.
     */
    fun startProgressUpdate(model: LocalUpdateProgressModel, adapterVisibility: Int) {
        viewModel.pauseDownloading(model, {
            adapter?.notifyDataSetChanged()
        }, adapterVisibility)

    }

    /**
     * Without an activity or a configured locker, the selection is parked in
     * repository.pendingLockItems and SetupCodeActivity opens instead. A non-null empty list stops
     * with a toast. Otherwise multi-select is switched off and the non-null items go to
     * processMediaList.
     */
    fun moveToLocker(selectedItems: List<MainDownloadedItemDbModel?>?) {
        try {
            val currentActivity = activity
            if (currentActivity == null || !AppDialog.isLockerSetUp(currentActivity))
            {
                viewModel.repository.pendingLockItems = selectedItems
                startActivity(
                    Intent(
                        context,
                        SetupCodeActivity::class.java
                    )
                )
                Toast.makeText(
                    context,
                    getString(R.string.please_setup_locker_first),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            if (selectedItems != null) {
                if (selectedItems.isEmpty()) {
                    Toast.makeText(
                        context,
                        getString(R.string.please_select_items_to_lock),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }

            val resetResult = adapter?.let { it.multiSelect = false }
            Log.i("TAG", "putVideosToVault:  $resetResult ")
            adapter?.multiSelect = false
            if (selectedItems != null) {
                Log.i("TAG", "putVideosToVault: $selectedItems")
                // Null entries are dropped here, so a list like [a, null, b] locks only a and b.
                viewModel.processMediaList(selectedItems.filterNotNull(), true)
            }
            exitSelectionMode(false)
            Toast.makeText(
                context,
                getString(R.string.txt_media_locked),
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //endregion

    // A paused download goes on from where it stopped; the list redraws as it runs.
    fun resumeDownload(model: LocalUpdateProgressModel, position: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            resumeDownloadCoroutine(model, viewModel, { adapter?.notifyDataSetChanged() }, position)
        }
    }

    // A progress row's delete: its downloads stop, the row leaves the list, its rows and files go.
    fun deleteDownload(model: LocalUpdateProgressModel, position: Int) {
        // Each download id is cancelled first and the row is removed from the list, before the
        // files and database entries are deleted in the background.
        model.downloadIds.forEach { app.network.exchange.AdErrorFactory.removeDownload(it) }
        adapter?.notifyItemRemoved(position)
        // Captured on the main thread, because requireContext would throw if the fragment detached
        // before the IO coroutine ran.
        val context = requireContext()
        lifecycleScope.launch(Dispatchers.IO) { app.download4.AppUtils.deleteFileAndEntities(context, model.itemGroupId) {} }
    }

    /**
     * Does nothing while the fragment is detached. Otherwise it runs viewModel.retryDownload
     * inside MainActivity's applyDownload block; the cast throws under any other host.
     */
    fun retryDownload(model: LocalUpdateProgressModel) {
        Log.d("TAG", "retryDownloadingCalled: ")
        if (activity != null)
            (activity as MainActivity).applyDownload {
                viewModel.retryDownload(model)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the container only supplies layout parameters.
        _binding = FragmentDownloadedBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree while the fragment instance lives on.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
    }
    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        // Posting defers the full redraw to the RecyclerView's message queue instead of running it
        // during resume.
        _binding?.rvMainDownloads?.post {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Switches to the selection toolbar and shows the adapter's current selected count, for
     * example "3 selected".
     */
    fun updateSelectionCount() {
        _binding?.let {
            it.selectableLayout.visibility = View.VISIBLE
            it.unSelectableLayout.visibility = View.GONE
            val txtSize = adapter?.getSelectedItems()?.size.toString() + " " + resources.getString(R.string.selected)
            it.txtSelectCount.text = txtSize
        }
    }

    /**
     * Order matters: the adapter must be created before the button listeners and the RecyclerView
     * setup that reference it. The sort preference is reset to -1 every time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppPrefs(context).putInt("SortSelected", -1)

        lifecycleScope.launch(Dispatchers.Main)
        {
            loadNativeAd()
        }

        _binding?.rvMainDownloads?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })

        _binding?.rvMainDownloads?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        // Initialize the adapter
        val isGridMode = viewModel.repository.isGridMode
        // Throws if the host activity is not MainActivity.
        adapter = DownloadsAdapter(isGridMode, activity as MainActivity, PopupMenuAction(this, 0))
        viewModel.multiSelectState.observe(viewLifecycleOwner) { }

        (_binding?.rvMainDownloads?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        viewModel.adLifecycle.observe(viewLifecycleOwner) { }


        activity.run {
            _binding?.apply {
                btnCloseSelection.setOnClickListener {
                    exitSelectionMode(true)
                }

                btnSelectAllVid.setOnClickListener {
                    // Works as a toggle. When every visible item is already selected (4 of 4), it
                    // clears the selection and leaves selection mode; otherwise it selects all and
                    // refreshes the count.
                    if ((adapter?.getSelectedItems()?.size ?: 0) == adapter?.visibleItems?.size)
                    {
                        adapter?.clearSelection()
                        updateSelectionCount()
                        exitSelectionMode(true)
                    } else{
                        adapter?.selectAll()
                        updateSelectionCount()
                    }
                }

                btnLockAllVideos.setOnClickListener {
                    // Leaves selection mode without clearing, so getSelectedItems on the next line
                    // still returns the chosen items.
                    exitSelectionMode(false)
                    moveToLocker(adapter?.getSelectedItems())
                }

                btnSort.setOnClickListener(ButtonClickListener(this@DownloadedVideosFragment, 0))
            }


        }

        _binding?.rvMainDownloads?.apply {
            // Every selection change in the adapter refreshes the selection bar and its count.
            this@DownloadedVideosFragment.adapter?.selectionListener = ListCallback { updateSelectionCount() }
            this@DownloadedVideosFragment.adapter?.fragment = this@DownloadedVideosFragment
            setOnTouchListener { _, _ -> false }
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // fragment's adapter is named explicitly.
            adapter = this@DownloadedVideosFragment.adapter
            layoutManager = WrapContentLinearLayoutManagerNew(context)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        with(viewModel) {
            repository.sourcePaths.observe(viewLifecycleOwner) {
                adapter?.notifyDataSetChanged()
            }
            // The busy flag is reset to false every time the view is created.
            repository.isBusy.value = false

            selectedFilter.observe(viewLifecycleOwner, FragmentObserver(this@DownloadedVideosFragment, 1))
        }

        // Initialize data
        with(viewModel) {
            completedDownloadFlowLiveData.observe(viewLifecycleOwner) {
                // Saved items (newest first, as the query orders them) become the list's rows.
                downloadItems.clear()
                (it as List<MainDownloadedItemDbModel>?)?.forEach { item -> downloadItems.add(MainDownloadedItem(item)) }
                // Runs on every emission with the rebuilt downloadItems and the current
                // DOWNLOAD_NATIVE config. A null emission reaches it with an empty list.
                DataItemsListUpdate(this@DownloadedVideosFragment, AdPlacement.DOWNLOAD_NATIVE.adConfig.fetchAdConfigFromRemote("DOWNLOAD_NATIVE")).update()
            }
            completedDownloadPostFlowLiveData.observe(viewLifecycleOwner) {
                adapter?.notifyDataSetChanged()
            }
            _binding?.let {
                // Removes item animations entirely, which overrides the earlier
                // supportsChangeAnimations settings; the same adapter is then bound again.
                it.rvMainDownloads.itemAnimator = null
                it.rvMainDownloads.adapter = this@DownloadedVideosFragment.adapter
                // Both progress observers redraw the whole list, so a change to a row whose status
                // is in the list below triggers two redraws.
                repository.database.updateProgressDao().getAll().observe(viewLifecycleOwner) {
                    adapter?.notifyDataSetChanged()
                }
                repository.database.updateProgressDao().getItemsByStatus(listOf("resumed",
                    "status error",
                    "paused",
                    "status internet error",
                    "status pending",
                    "completed")
                ).observe(viewLifecycleOwner) {
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        // Deletion always goes through the confirmation dialog in deleteSelectedVideos.
        _binding?.btnDeleteAllVideos?.setOnClickListener {
            deleteSelectedVideos()
        }
    }

    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val requestPermissionlauncher =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.RequestPermission()
        ) { result ->
        }
}
