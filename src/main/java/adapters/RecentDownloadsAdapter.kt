/*
 * Shows recently downloaded items as rows, each loading the item's display image with Glide and
 * calling onClick with that item when tapped. The adapter keeps its own list, which submitList
 * replaces as a whole.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

/**
 * The Home screen's strip of recent downloads: one thumbnail per item; a tap goes to [onClick].
 */
class RecentDownloadsAdapter(private val onClick: (MainDownloadedItemDbModel) -> Unit) :
    RecyclerView.Adapter<RecentDownloadsAdapter.Holder>() {

    /**
     * Owned by the adapter. submitList copies the caller's elements into it, so later edits to the
     * caller's list appear only after the next submitList.
     */
    private val items = ArrayList<MainDownloadedItemDbModel>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.recentDownloadThumnail)
    }

    fun submitList(list: List<MainDownloadedItemDbModel>) {
        items.clear()
        items.addAll(list)
        // Every row is redrawn because the whole list was replaced. An empty list leaves zero
        // rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_recent_downlaod, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        Glide.with(holder.thumbnail).load(item.displayImagePath).into(holder.thumbnail)
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size
}
