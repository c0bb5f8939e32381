/*
 * Handles the result of a delete request started from StatusFragment, plus a retry action. On
 * RESULT_OK it reads the fragment's noPosition and passes the matching file or video item's path
 * to statusViewModel.loadFromDisplayPath. It then removes that row from the adapter, shows a
 * toast, and switches the screen to its empty state once the list runs out. onRetry reloads saved
 * data and schedules a ViewActionRunner on the main thread.
 */
package app.ui

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.download4.AnalyticsTracker
import app.download4.logDebug
import app.tasks.ViewActionRunner
import app.ui.adapters.FileItem
import app.ui.adapters.MediaItem
import app.ui.adapters.VideoItem
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import i2.ItemActionCallback

class StatusDeleteListener(private val fragment: StatusFragment) : ItemActionCallback, ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        result as ActivityResult
        val resultCode = result.resultCode
        // A cancelled or failed result leaves the list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Any exception while reading the position, or a value of NO_POSITION, ends handling
        // silently.
        val noPosition = try {
            fragment.noPosition
        } catch (e: Exception) {
            return
        }
        if (noPosition == RecyclerView.NO_POSITION) {
            return
        }
        // A failing lookup, such as an index past the end of the list, returns without changes. A
        // missing adapter yields null here instead.
        val item = try {
            fragment.adapter?.items?.get(noPosition) as MediaItem?
        } catch (e: Exception) {
            return
        }
        // Every exception from here on is caught and ignored.
        try {
            // Only FileItem and VideoItem reach the view model. Any other item, including null,
            // still falls through to the removal below.
            when (item) {
                is FileItem -> {
                    val path = item.file.name.path
                    fragment.statusViewModel.loadFromDisplayPath(displayPath = path)
                }

                is VideoItem -> {
                    val path = item.file.name.path
                    fragment.statusViewModel.loadFromDisplayPath(
                        displayPath = path,
                    )
                }
            }
            // The index is read again from fragment.noPosition rather than reused, and
            // notifyDataSetChanged rebinds every row.
            fragment.adapter?.items?.removeAt(fragment.noPosition)
            fragment.adapter?.notifyDataSetChanged()
            Toast.makeText(
                fragment.context,
                fragment.getString(R.string.txt_status_deleted),
                Toast.LENGTH_SHORT,
            ).show()
            // Empty state: show bottomLayoutCard, hide the startGuideline view, log a "Saved"
            // event, reset AnalyticsTracker.eventCount to 0, and clear the ad container when the
            // host is a WhatsappStatusActivity.
            if (fragment.adapter?.items?.isEmpty() == true) {
                logDebug(fragment.logPrefix, "noItems 2")
                fragment.binding?.bottomLayoutCard?.visibility = View.VISIBLE
                (fragment.binding?.startGuideline as RecyclerView?)?.visibility = View.GONE
                AnalyticsTracker.logger.logEvent("Saved")
                AnalyticsTracker.eventCount = 0
                (fragment.activity as? WhatsappStatusActivity)
                    ?.clearAdContainer()
            }
        } catch (e: Exception) {
        }
    }

    override fun onRetry() {
        fragment.loadSavedData()
        // Posting to the main looper runs the runner on the UI thread 600 ms after loadSavedData
        // returns, whatever thread onRetry was called from.
        Handler(Looper.getMainLooper()).postDelayed(
            ViewActionRunner(fragment, 11), 600,
        )
    }
}
