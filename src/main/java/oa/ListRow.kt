package oa

import androidx.recyclerview.widget.RecyclerView

/**
 * One row of the downloads list: binds itself into the holder its view type asks for.
 */
abstract class ListRow {
    abstract fun bindViewHolder(holder: RecyclerView.ViewHolder, isSelected: Boolean)

    abstract fun getItemViewType(): Int
}
