/*
 * Wraps LinearLayoutManager so exceptions thrown while laying out or measuring children are logged
 * instead of ending the RecyclerView pass.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.CommonAdapters

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Passes a null context, so the manager keeps LinearLayoutManager's default vertical orientation.
 */
class CustomLinearLayoutManager protected constructor() : LinearLayoutManager(null) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            // Only a fixed message is logged; the exception object is not passed to Log.e.
            Log.e("onLayoutChildren", "CustomLinearLayoutManager Exception")
        }

    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        try {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
        } catch (e: Exception) {
            // Uses the same tag as onLayoutChildren, so both failures appear under one log filter.
            Log.e("onLayoutChildren", "onMeasure: Exception")
        }

    }
}
