package app.viewmodel

import androidx.lifecycle.ViewModelStore
import app.data.Repository
import app.source.DataSource

/**
 * Stored as Repository?, so a DataSource must be a Repository subtype for this assignment to
 * compile.
 */
class ViewModelHolder(private val store: ViewModelStore, dataSource: DataSource?) {
    private val dataSource: Repository? = dataSource

    fun getStore(): ViewModelStore {
        return this.store
    }

    fun getDataSource(): Repository? {
        return this.dataSource
    }
}
