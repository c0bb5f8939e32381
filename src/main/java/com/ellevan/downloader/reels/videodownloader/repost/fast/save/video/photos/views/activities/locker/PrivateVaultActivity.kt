/*
 * Builds the vault screen by hand: activity_private_vault is inflated, and the root plus twelve
 * child views are passed by position into HeaderBinding. Its fields are reached by casts;
 * dividerView, for example, is used as the RecyclerView, the only list passed in. Header buttons
 * go to PrivateVaultClickListener modes 0 to 2 and the select icon to SwitchClickListener mode 10.
 * The dao's getAllItems LiveData refills vaultItems on every change. selectItems hands a batch to
 * the view model and then leaves selection mode.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SwitchClickListener
import app.binding.HeaderBinding
import app.browser.tasks.BrowserCallback2
import app.download.DownloadViewModel
import app.downloads.ui.PrivateVaultClickListener
import app.tasks.ViewActionRunner
import app.ui.adapters.DownloadedItemsAdapter
import app.util.BrowserHost
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.google.android.material.card.MaterialCardView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The vault: the locked media, newest first. A long press starts selecting (select-all, unlock the
 * selection); a row's menu plays, unlocks or deletes one item; the add-media card opens
 * DownloadedVideosActivity to lock more.
 */
class PrivateVaultActivity : BrowserHost() {
    /**
     * Delegated with by viewModel(), so the Koin view model is created on first use and shared by
     * the observer and selectItems.
     */
    val viewModel: DownloadViewModel by viewModel()
    @JvmField
    var binding: HeaderBinding? = null
    @JvmField
    var adapter: DownloadedItemsAdapter? = null
    /**
     * This is the same list instance the adapter receives; it is cleared and refilled in place on
     * each emission.
     */
    @JvmField
    val vaultItems = ArrayList<MainDownloadedItemDbModel>()
    var popupWindow: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_private_vault, null, false) as ConstraintLayout
        val headerBinding = HeaderBinding(
            root,
            root.findViewById<MaterialCardView>(R.id.cardAddMedia),
            root.findViewById<AppCompatButton>(R.id.btnUnLockVideo),
            root.findViewById<ImageView>(R.id.btnSelectAll),
            root.findViewById<ConstraintLayout>(R.id.contentContainer),
            root.findViewById<ImageView>(R.id.imgEmpty),
            root.findViewById<ImageView>(R.id.btnBack),
            root.findViewById<LinearLayout>(R.id.loadingLayout),
            root.findViewById<ConstraintLayout>(R.id.emptyLayout),
            root.findViewById<TextView>(R.id.txtEmpty),
            root.findViewById<RecyclerView>(R.id.rvVault),
            root.findViewById<TextView>(R.id.txtTitle),
            root.findViewById<View>(R.id.view12)
        )
        binding = headerBinding
        setContentView(root)

        val itemsAdapter = DownloadedItemsAdapter(this)
        // Mode 1 here, against mode 0 in DownloadedVideosActivity, for the same callback class.
        itemsAdapter.listener = BrowserCallback2(this, 1)
        adapter = itemsAdapter
        (headerBinding.dividerView as RecyclerView).layoutManager = LinearLayoutManager(this)
        (headerBinding.dividerView as RecyclerView).adapter = itemsAdapter

        headerBinding.headerView.setOnClickListener(PrivateVaultClickListener(this, 0))
        headerBinding.menuView.setOnClickListener(PrivateVaultClickListener(this, 1))
        headerBinding.actionView.setOnClickListener(PrivateVaultClickListener(this, 2))
        headerBinding.iconImage.setOnClickListener(SwitchClickListener(10, this, headerBinding))

        // Observes every stored item, locked or not, and filters here. Rows [A locked, B unlocked,
        // C locked], for example, leave vaultItems as [A, C].
        viewModel.repository.database.dao().getAllItems().observe(this, Observer { items ->
            vaultItems.clear()
            vaultItems.addAll(items.filter { it.isLocked })
            headerBinding.listContainer.visibility = View.GONE
            itemsAdapter.submitList(vaultItems)
            // The badge view shows only when no locked item remains, and hides as soon as one
            // exists.
            headerBinding.badgeView.visibility = if (vaultItems.isEmpty()) View.VISIBLE else View.GONE
        })
    }

    /** Locks ([lock] true) or unlocks [items] and leaves selection. */
    fun selectItems(items: List<MainDownloadedItemDbModel>?, lock: Boolean) {
        // A null list skips the view model but still leaves selection mode, so the screen resets
        // either way.
        if (items != null) {
            viewModel.processMediaList(items, lock)
        }
        exitSelectionMode()
    }

    /** Back to the plain list: title, no select-all or unlock, the add-media card. */
    fun exitSelectionMode() {
        // The view changes are made by ViewActionRunner mode 9, invoked directly on the calling
        // thread through run().
        ViewActionRunner(this, 9).run()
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
