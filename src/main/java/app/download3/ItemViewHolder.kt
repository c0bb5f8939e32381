/*
 * Makes the root view of its ComponentHolder the row view of a RecyclerView, and keeps the holder
 * in binding.
 */
package app.download3

import androidx.recyclerview.widget.RecyclerView

import app.support.ComponentHolder

class ItemViewHolder (@JvmField val binding: ComponentHolder) : RecyclerView.ViewHolder (binding.getRoot())
