/*
 * Reacts to each new selection list. It shows the select icon while the list has entries and hides
 * it when the list is empty, using INVISIBLE so the icon keeps its layout space. It then posts a
 * DispatchTask with the list and binding to the main looper, to run 500 ms later.
 */
package app.downloads.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Observer

import content.BrowserContentBinding
import app.emoji.DispatchTask

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity

/**
 * Observer that shows the select icon only while the observed list has items.
 */
class SelectionObserver(
    private val binding: BrowserContentBinding,
    private val activity: DownloadedVideosActivity
) : Observer<Any> {
    override fun onChanged(selectedItems: Any) {
        // The observed value must be a List; anything else makes this cast throw.
        val items = selectedItems as List<*>
        if (items.isEmpty()) {
            (binding.selectIcon as ImageView).visibility = View.INVISIBLE
        } else {
            (binding.selectIcon as ImageView).visibility = View.VISIBLE
        }
        Handler(Looper.getMainLooper()).postDelayed(
            DispatchTask(activity, items, binding, 28),
            500
        )
    }
}
