/*
 * Backs a RecyclerView of downloads that mixes date headers with item rows, and it can filter by
 * platform and track a multi-selection. allItems holds every row. visibleItems is what the list
 * shows, and filterByPlatform and clearSelection rebuild it from allItems. A String payload
 * becomes a date header, and any other payload binds itself as a ListRow. Selection is kept in
 * each DownloadItem's isSelected flag, and changes reach selectionListener as the list of selected
 * database models.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.FragmentBinding
import app.binding.NativeAdBinding
import app.callbacks2.ListCallback
import app.model.Platform
import app.ui.DownloadedVideosFragment

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import oa.ListRow
import adapter.MainDownloadedItem as DownloadedItem
import adapter.LocalDoneItem
import adapter.LocalFailedItem
import adapter.LocalPendingItem
import adapter.LocalProgressItem
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

class DownloadsAdapter(
    var multiSelect: Boolean,
    val activity: MainActivity,
    val moreOptionListener: Function3<View, Int, Any, Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only toggleSelection reads this. It refreshes the fragment's selection bar only while this
     * is non-null.
     */
    var fragment: DownloadedVideosFragment? = null

    /**
     * View type for every row that is not a date header. Headers use 0.
     */
    private val itemType = 1

    @JvmField
    val selectedItems = ArrayList<String>()
    val downloadedItems = ArrayList<ListRow>()
    /**
     * Rows on screen. Every adapter position indexes this list, not allItems.
     */
    val visibleItems = ArrayList<DownloadItem>()

    var allItems: ArrayList<DownloadItem> = ArrayList()
    /**
     * Last platform given to filterByPlatform. It starts as ALL.
     */
    var selectedPlatform: Platform = Platform.ALL

    // Working copy of all items that the platform filter runs over
    private val platformItems = ArrayList<DownloadItem>()

    var selectionListener: ListCallback? = null

    /**
     * Unmarks every row in allItems and shows all of them again, so visibleItems no longer
     * reflects selectedPlatform, although that field keeps its value. selectionListener is not
     * called here.
     */
    fun clearSelection() {
        println("selectedDownlaodAdapter: ")
        visibleItems.clear()
        // The new list holds the same item objects, so allItems and visibleItems still share their
        // rows.
        val updated = ArrayList<DownloadItem>(allItems.size).apply {
            for (item in allItems) {
                item.isSelected = false
                add(item)
            }
        }
        allItems = updated
        visibleItems.addAll(updated)
        notifyDataSetChanged()
    }

    var changed = false

    /**
     * Selects every downloaded row on screen; headers and rows still downloading stay unselected.
     */
    fun selectAll() {
        for (entry in visibleItems) {
            if (entry.item is DownloadedItem) entry.isSelected = true
        }
        notifyDataSetChanged()
        selectionListener?.onResult(getSelectedItems())
    }


    fun getSelectedItems(): ArrayList<MainDownloadedItemDbModel?> {
        // One entry per selected visible row. A selected row whose payload is not a
        // MainDownloadedItem adds null, and rows hidden by the filter are never counted.
        val selected = ArrayList<MainDownloadedItemDbModel?>(visibleItems.filter { it.isSelected }.map { (it.item as? DownloadedItem)?.item })
        return selected
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (visibleItems[position].item) {
            is String -> 0
            else -> itemType
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the row at the holder's absoluteAdapterPosition rather than at the position
        // argument.
        val pos = holder.absoluteAdapterPosition
        when (holder.itemViewType) {
            0 -> {
                val textViewHolder = holder as TextViewHolder
                textViewHolder.binding.textView.text = visibleItems[pos].item.toString()
            }
            else -> {
                // Every non-header payload must be a ListRow, which binds itself into the
                // DownloadViewHolder along with its selection flag.
                val item = visibleItems[pos].item
                (item as ListRow).bindViewHolder(
                    holder as DownloadViewHolder,
                    visibleItems[pos].isSelected
                )
            }
        }
    }

    /**
     * Type 0 inflates item_date behind a FragmentBinding. Any other type inflates
     * item_downloads_new behind a NativeAdBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_date, parent, false)
                TextViewHolder(FragmentBinding.bind(rootView))
            }
            else -> {
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_downloads_new, parent, false)
                DownloadViewHolder(this, NativeAdBinding.bind(rootView))
            }
        }
    }

    /**
     * Rebuilds visibleItems from allItems. Example: for a non-ALL platform with id 3, only rows
     * whose wrapped item has itemPlateform 3 remain. Date headers fall to the else branch and are
     * dropped, as is any other payload type.
     */
    fun filterByPlatform(itemPlatform: Platform) {
        selectedPlatform = itemPlatform

        if (itemPlatform == Platform.ALL) {
            visibleItems.clear()
            visibleItems.addAll(allItems)
            notifyDataSetChanged()
        } else {
            // Filters a working copy of allItems rather than allItems itself.
            platformItems.clear()
            platformItems.addAll(allItems)
            val filtered = platformItems.filter {
                when (val item = it.item) {
                    is LocalPendingItem -> item.item.itemPlateform == itemPlatform.id
                    is LocalProgressItem -> item.item.itemPlateform == itemPlatform.id
                    is LocalDoneItem -> item.item.itemPlateform == itemPlatform.id
                    is DownloadedItem -> item.item.itemPlateform == itemPlatform.id
                    is LocalFailedItem -> item.item.itemPlateform == itemPlatform.id
                    else -> false
                }
            }

            visibleItems.clear()
            visibleItems.addAll(filtered)
            notifyDataSetChanged()
        }
    }

    /**
     * Flips the flag at position in visibleItems and redraws that row, then refreshes the
     * fragment's selection bar and notifies the listener. The item argument is not read.
     */
    fun toggleSelection(position: Int, item: MainDownloadedItemDbModel) {
        visibleItems[position].isSelected = !visibleItems[position].isSelected
        notifyItemChanged(position)
        fragment?.let { frag ->
            frag.adapter?.changed = true
            frag.binding?.let {
                // The badge shows the "all selected" icon only when the selected count equals the
                // count of visible downloaded rows.
                if (frag.adapter?.getSelectedItems()?.size == frag.adapter?.visibleItems?.count { row -> row.item is DownloadedItem }) {
                    // Example: with 3 visible downloaded rows and 3 selected, the badge uses
                    // ic_item_selected, and with 2 selected it falls back to
                    // ic_select_all_videos_to_delete.
                    frag.binding?.btnSelectAllVid?.setImageResource(R.drawable.ic_item_selected)
                } else {
                    frag.binding?.btnSelectAllVid?.setImageResource(R.drawable.ic_select_all_videos_to_delete)
                }
                val my_count = getSelectedItems().size
                val count = my_count.toString() + " " + frag.resources.getString(R.string.selected)
                it.txtSelectCount.text = count
                // With 0 selected, the unselectable layout is shown in place of the selectable
                // one.
                it.selectableLayout.visibility = if (my_count > 0) View.VISIBLE else View.GONE
                it.unSelectableLayout.visibility = if (my_count > 0) View.GONE else View.VISIBLE

            }
        }

        if (selectionListener != null) {
            selectionListener?.onResult(getSelectedItems())
        }

    }


}
