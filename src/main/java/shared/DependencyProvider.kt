package shared

import app.download2.AppPrefs
import org.koin.core.context.GlobalContext

/**
 * A dependency from Koin for a lazy field: kind 7 the app's preferences.
 */
class DependencyProvider(private val owner: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = GlobalContext.get().get<AppPrefs>()
}
