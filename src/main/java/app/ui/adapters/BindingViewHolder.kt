/*
 * Wraps an AllowDialogBinding in a RecyclerView holder whose item view is the binding's root, cast
 * to ConstraintLayout in both kind branches.
 */
package app.ui.adapters

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.util.AllowDialogBinding

class BindingViewHolder(
    val binding: AllowDialogBinding
) : RecyclerView.ViewHolder(when (binding.kind) {
    25 -> binding.rootView as ConstraintLayout
    else -> binding.rootView as ConstraintLayout
})
