/*
 * Builds the screen from activity_downloaded_videos through BrowserContentBinding and puts a
 * DownloadedItemsAdapter on a vertical list. Back, delete and select are wired to shared listener
 * classes that receive this activity. The completed-downloads LiveData of the Koin view model
 * drives the rest. Each emission rebuilds the three lists, resubmits the filtered one and toggles
 * the loading, empty and select views.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker

import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SwitchClickListener
import app.browser.tasks.BrowserCallback2
import app.download.DownloadViewModel
import app.downloads.ui.ActionClickListener
import app.ui.adapters.DownloadedItemsAdapter
import app.util.BrowserHost
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import content.BrowserContentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The downloads outside the vault, newest first, to pick for locking: a tap selects a row, the
 * lock button moves the selection into the vault; a row's menu locks, plays or deletes one item.
 */
class DownloadedVideosActivity : BrowserHost() {
    /**
     * Lazy, so the view model is created on first access, which is the observe call in onCreate.
     */
    val viewModel: Lazy<DownloadViewModel> = viewModel()
    @JvmField
    var binding: BrowserContentBinding? = null
    @JvmField
    var adapter: DownloadedItemsAdapter? = null
    var popupWindow: PopupWindow? = null
    val allItems = ArrayList<MainDownloadedItemDbModel>()
    val filteredItems = ArrayList<MainDownloadedItemDbModel>()
    val audioItems = ArrayList<MainDownloadedItemDbModel>()

    /** What the list shows: the filtered downloads. */
    val items: List<MainDownloadedItemDbModel> get() = filteredItems

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentBinding = BrowserContentBinding.bind(layoutInflater.inflate(R.layout.activity_downloaded_videos, null, false))
        binding = contentBinding
        setContentView(contentBinding.root)

        val itemsAdapter = DownloadedItemsAdapter(this)
        // Mode 0 here; PrivateVaultActivity passes mode 1 to the same callback class for its rows.
        itemsAdapter.listener = BrowserCallback2(this, 0)
        adapter = itemsAdapter
        contentBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        contentBinding.recyclerView.adapter = itemsAdapter

        contentBinding.backButton.setOnClickListener(ActionClickListener(this, 0))
        contentBinding.deleteButton.setOnClickListener(ActionClickListener(this, 1))
        contentBinding.selectIcon.setOnClickListener(SwitchClickListener(8, this, contentBinding))

        viewModel.value.completedDownloadFlowLiveData.observe(this, Observer<Any?> { list ->
            allItems.clear()
            // The LiveData value is untyped here. Only elements that are MainDownloadedItemDbModel
            // survive filterIsInstance, and reversed() flips the emitted order, so [a, b, c] is
            // shown as c, b, a.
            allItems.addAll((list as List<*>).filterIsInstance<MainDownloadedItemDbModel>().reversed())
            // filteredItems is reset to a full copy of allItems on every emission, so any earlier
            // narrowing of it is dropped when new data arrives.
            filteredItems.clear()
            filteredItems.addAll(allItems)
            audioItems.clear()
            // onlyAudio is compared with true, so a null flag counts as not audio.
            audioItems.addAll(filteredItems.filter { it.onlyAudio == true })
            contentBinding.loadingLayout.visibility = View.GONE
            itemsAdapter.submitList(items)
            // With no items the select icon becomes INVISIBLE rather than GONE, keeping its space
            // in the layout, while the empty layout appears.
            contentBinding.selectIcon.visibility = if (items.isEmpty()) View.INVISIBLE else View.VISIBLE
            contentBinding.emptyLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        })
    }

    /**
     * Keeps a reference to the last popup shown; a newer popup replaces it.
     */
    fun onPopupShown(popup: PopupWindow) {
        popupWindow = popup
    }

    companion object {
        const val stableFlag = 0
    }
}
