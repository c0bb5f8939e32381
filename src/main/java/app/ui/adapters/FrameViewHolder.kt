/*
 * Holds a ViewHelper binding; its primary view, cast to FrameLayout, is the item view.
 */
package app.ui.adapters

import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import app.ui3.ViewHelper

internal class FrameViewHolder(val binding: ViewHelper) : RecyclerView.ViewHolder(
    binding.primary as FrameLayout)
