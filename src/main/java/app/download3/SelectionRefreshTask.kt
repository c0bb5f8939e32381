/*
 * A no-argument function object for QualitySelectionSheet. invoke always goes to refreshSelection,
 * which branches on mode. Mode 0 clears the selected flag on every item of the shared currentPost,
 * rebinds the adapter and reschedules the owner's dismissCallback. Any other mode hands a lambda
 * that runs ShowDownloadToastJob.invokeSuspend to com.bumptech.glide.e_2.X with Dispatchers.Main.
 */
package app.download3

import android.os.Handler
import app.ui.adapters.VideoQualityAdapter
import kotlinx.coroutines.Dispatchers

class SelectionRefreshTask(
    @JvmField val owner: QualitySelectionSheet,
    @JvmField val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> refreshSelection()
            else -> refreshSelection()
        }
    }

    fun refreshSelection() {
        when (mode) {
            0 -> {
                QualitySelectionSheet.currentPost?.postsList?.forEach {
                    it.selected = false
                }

                val adapter: VideoQualityAdapter? = owner.adapter
                if (adapter != null) {
                    when (adapter.mode) {
                        1 -> adapter.items = QualitySelectionSheet.currentPost
                        else -> adapter.items = QualitySelectionSheet.currentPost
                    }
                    // A full refresh is used because every item's selected flag may have changed.
                    adapter.notifyDataSetChanged()
                }
                val handler: Handler = owner.mainHandler
                val callback: Runnable = owner.dismissCallback
                // Removing before posting leaves only one pending dismiss, so each refresh
                // restarts the 1000 ms delay.
                handler.removeCallbacks(callback)
                handler.postDelayed(callback, 1000L)
                println("QualitySelected whilesetting:")
            }
            else -> {
                com.bumptech.glide.e_2.X(
                    com.bumptech.glide.c_2.a0(owner),
                    Dispatchers.Main,
                    0,
                    { ShowDownloadToastJob(owner, null).invokeSuspend(Unit) },
                    2
                )
            }
        }
    }
}
