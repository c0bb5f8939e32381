/*
 * Forwards a tap on a grid cell to the adapter's MultiActionListener, passing the cell's file
 * model, its position and the adapter's files of the matching type.
 */
package app.ui.adapters

import android.view.View

import app.ui.MultiActionListener

class ItemClickListener(
    private val adapter: StatusSaverAdapter,
    private val position: Int,
    private val itemType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (itemType) {
            // Item type 0 is read as an image and paired with files of type 1; any other value is
            // read as a video and paired with files of type 2.
            0 -> (adapter.clickListener as MultiActionListener).onItemClick(
                v,
                (adapter.items[position] as ImagesType).fileModel,
                position,
                adapter.getFilesOfType(1)
            )
            else -> (adapter.clickListener as MultiActionListener).onItemClick(
                v,
                (adapter.items[position] as VideosType).fileModel,
                position,
                adapter.getFilesOfType(2)
            )
        }
    }
}
