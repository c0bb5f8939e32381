/*
 * Updates a DownloadedVideosFragment along one of three paths chosen by action. Action 1 refreshes
 * the item count label and redraws the list, 0 leaves selection mode, and any other value hides
 * the shimmer frame.
 */
package app.ui

import android.view.View
import android.widget.TextView
import app.ui.adapters.DownloadItem
import com.facebook.shimmer.ShimmerFrameLayout

class ViewUpdateTask(
    private val owner: DownloadedVideosFragment,
    private val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            1 -> {
                try {
                    // Counts visible entries whose wrapped item is not a String, so 2 String
                    // entries among 7 give 5. A null adapter makes count null, and count!! then
                    // throws into the catch, skipping the rest.
                    val count = owner.adapter?.visibleItems?.count {
                        (it as DownloadItem).item !is String
                    }
                    val filesCountText = owner.getVideosCountLabel(count!!)
                    // A null label falls back to the label for 0.
                    if (filesCountText != null) {
                        (owner.binding?.bodyView as TextView?)?.text = filesCountText
                    } else {
                        (owner.binding?.bodyView as TextView?)?.text =
                            owner.getVideosCountLabel(0)
                    }

                    owner.viewModel.speed = 1f
                    owner.adapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            0 -> {
                // Skipped once the fragment's binding is gone.
                if (owner.binding != null) {
                    owner.exitSelectionMode(true)
                }
            }

            else -> {
                val shimmerFrameLayout =
                    owner.binding?.mediaFrame as ShimmerFrameLayout?
                shimmerFrameLayout?.visibility = View.GONE
            }
        }

    }


}
