package app.ui.adapters

/** Told by StatusSaverAdapter when a list arrives empty. */
interface StatusItemListener {
    fun showEmptyState()
}
