package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.download.DownloadViewModel
import app.download2.DownloadRepository
import models.HomeViewModel
import org.koin.core.context.GlobalContext

/**
 * Builds (or finds) a view model in the owner's store: kind 8 the Home view model, kind 9 the
 * app's DownloadViewModel from Koin.
 */
class ViewModelInitializer(
    private val fragment: Fragment,
    private val owner: () -> ViewModelStoreOwner,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val koin = GlobalContext.get()
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                if (kind == 8) HomeViewModel(koin.get<DownloadRepository>()) as T else koin.get<DownloadViewModel>() as T
        }
        val type = if (kind == 8) HomeViewModel::class.java else DownloadViewModel::class.java
        return ViewModelProvider(owner(), factory).get(type)
    }
}
