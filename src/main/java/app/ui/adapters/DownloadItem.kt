/*
 * Pairs any list item with a mutable selection flag, unselected by default.
 */
package app.ui.adapters

data class DownloadItem(
    val item: Any,
    var isSelected: Boolean = false
)
