/*
 * Stores a long-pressed position in the view model of whichever fragment the adapter's
 * MultiActionListener holds, picked by its kind, and consumes the event.
 */
package app.ui.adapters

import android.view.View

import app.ui.MultiActionListener
import app.ui.ImagesFragment
import app.ui.SavedStatusFragment
import app.ui.VideosFragment

class ItemLongClickListener(
    private val adapter: StatusSaverAdapter,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        (adapter.items[position] as? VideosType)?.fileModel
        (adapter.clickListener as MultiActionListener).run {
            when (kind) {
                0 -> (fragment as ImagesFragment).viewModel.longClickPosition.i(position)
                1 -> (fragment as SavedStatusFragment).viewModel.longClickPosition.i(position)
                else -> (fragment as VideosFragment).viewModel.longClickPosition.i(position)
            }
        }
        // Returning true marks the long press as handled, so no ordinary click follows it.
        return true
    }
}
