/*
 * Holds a ConstraintLayout settings row whose views are reached through a RenameDialogBinding.
 */
package app.ui.adapters

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.RenameDialogBinding

class SettingsViewHolder(
    itemView: ConstraintLayout
) : RecyclerView.ViewHolder(itemView) {

    val binding: RenameDialogBinding = RenameDialogBinding.bind(itemView)

    /**
     * Copies the item's icon resource, title and descreption text into the bound views, replacing
     * whatever a recycled row showed before.
     */
    fun bindSettingsItem(settingsItem: SettingsItem) {
        binding.icon.setImageResource(settingsItem.icon)
        binding.title.text = settingsItem.title
        binding.description.text = settingsItem.descreption
    }
}
