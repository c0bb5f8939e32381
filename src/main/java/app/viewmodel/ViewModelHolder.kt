package app.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner

/**
 * The store a view model is kept in, and the owner of its saved state.
 */
class ViewModelHolder(private val store: ViewModelStore, dataSource: SavedStateRegistryOwner?) {
    private val dataSource: SavedStateRegistryOwner? = dataSource

    fun getStore(): ViewModelStore {
        return this.store
    }

    fun getDataSource(): SavedStateRegistryOwner? {
        return this.dataSource
    }
}
