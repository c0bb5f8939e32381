/*
 * Toggles selection of every item in the activity's adapter and sets the select icon to match.
 * When all items are already selected, it clears the selection, shows the unselected icon and
 * hides the delete button. Otherwise it selects all and shows the selected icon.
 */
package app.downloads.ui

import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatButton

import content.BrowserContentBinding

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity

/**
 * Coroutine body for btnSelectAllVid: toggles selection of all items.
 */
class SelectAllCoroutine(
    private val activity: DownloadedVideosActivity,
    private val binding: BrowserContentBinding
) {
    fun run() {
        Log.d("DownloadIssue", "btnSelectAllVid isAllSelected ${if (activity.adapter != null) activity.adapter!!.areAllSelected() else null}")
        // With no adapter this condition is false, so the else branch sets the selected icon
        // without selecting anything.
        if (activity.adapter != null && activity.adapter!!.areAllSelected()) {
            (binding.selectIcon as ImageView).setImageResource(R.drawable.ic_item_tic_unselected)
            if (activity.adapter != null) activity.adapter!!.deselectAll()
            (binding.deleteButton as AppCompatButton).visibility = View.GONE
        } else {
            (binding.selectIcon as ImageView).setImageResource(R.drawable.ic_item_selected)
            // The delete button is left as it is on this path; only deselecting changes its
            // visibility.
            if (activity.adapter != null) activity.adapter!!.selectAll()
        }
    }
}
