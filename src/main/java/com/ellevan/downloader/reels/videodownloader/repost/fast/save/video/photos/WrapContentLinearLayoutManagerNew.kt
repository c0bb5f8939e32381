package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list layout that logs, instead of throwing, the inconsistency errors a list changed
 * underneath a running layout can raise.
 */
class WrapContentLinearLayoutManagerNew(context: Context?) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("WrapContentLinearLayout", "onLayoutChildren: $e")
        }
    }
}
