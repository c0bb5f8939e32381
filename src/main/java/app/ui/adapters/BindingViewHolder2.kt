/*
 * Row holder that keeps an ActivityViews binding and uses its root as the row view.
 */
package app.ui.adapters

import layouts.ActivityViews
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder2(val binding:  ActivityViews) : RecyclerView.ViewHolder(binding.root)
