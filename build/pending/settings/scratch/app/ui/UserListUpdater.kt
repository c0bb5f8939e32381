package app.ui
import kotlin.coroutines.Continuation
/** scratch: stands for the instagram area's logout-row updater. */
class UserListUpdater(private val fragment: SettingsFragment, continuation: Continuation<*>? = null) {
    suspend fun update() {}
}
