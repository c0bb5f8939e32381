package items

import androidx.recyclerview.widget.DiffUtil
import oa.ListRow

/**
 * Diff of two row lists by identity: a row kept from the old list is the same item with the same
 * content; every new row counts as inserted.
 */
class ListDiffCallback(
    private val oldList: List<ListRow>,
    private val newList: List<ListRow>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] === newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] === newList[newItemPosition]
}
