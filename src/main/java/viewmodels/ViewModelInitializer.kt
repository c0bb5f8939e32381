package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.download.DownloadViewModel
import org.koin.core.context.GlobalContext

/**
 * Builds (or finds) the app's DownloadViewModel (from Koin) in the owner's store: kind 8 the
 * fragment's own, kind 9 the activity's shared one.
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
                koin.get<DownloadViewModel>() as T
        }
        return ViewModelProvider(owner(), factory).get(DownloadViewModel::class.java)
    }
}
