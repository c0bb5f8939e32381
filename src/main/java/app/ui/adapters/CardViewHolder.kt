/*
 * Holds a RecyclerView row built on a MaterialCardView and exposes its views through a
 * RenameDialogBinding.
 */
package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.RenameDialogBinding
import com.google.android.material.card.MaterialCardView

class CardViewHolder(
    itemView: MaterialCardView
) : RecyclerView.ViewHolder(itemView) {

    val binding: RenameDialogBinding = RenameDialogBinding.bind(itemView)
}
