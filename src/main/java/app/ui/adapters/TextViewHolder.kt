/*
 * Row holder whose item view is the binding's textView.
 */
package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentBinding

class TextViewHolder(val binding: FragmentBinding) : RecyclerView.ViewHolder(binding.textView)
