package app.ui

/** Once the list's native ad has loaded, the saved list is shown again so its ad slots show it (kind 5). */
class ListUpdateCallback(val kind: Int, private val fragment: SavedStatusFragment, private val list: ArrayList<*>) : () -> Unit {
    override fun invoke() = fragment.updateStatusList(list)
}
