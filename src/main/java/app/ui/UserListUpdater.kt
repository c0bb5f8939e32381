/*
 * Keeps the Logout row of the Settings list in step with the stored Instagram user. It loads the
 * user on Dispatchers.IO through InstagramUserLoadCoroutine, then edits the adapter's items list
 * in place back on the calling dispatcher. Each edit is followed by a position-based notify.
 * invoke simply delegates to update.
 */
package app.ui

import app.ui.adapters.SettingsActionType
import app.ui.adapters.SettingsItem
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import app.download.InstagramUserLoadCoroutine
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserListUpdater(private val fragment: SettingsFragment, continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = update()

    suspend fun update() {
        // withContext returns to the caller's dispatcher after the load. The adapter edits below
        // therefore run there, so start this from the main thread, as RecyclerView requires.
        val user = withContext(Dispatchers.IO, InstagramUserLoadCoroutine(fragment.settingsViewModel, null) as suspend CoroutineScope.() -> InstagramUser)
//   Delete Logout Option
        if (user.userId == null) {
            System.out.println("InDexTOInserNow ")
            val list = fragment.adapter?.items
            // Only the first Logout row is found. A null adapter or null list gives -1, so nothing
            // is removed.
            val index = list?.indexOfFirst { it is SettingsItem && it.settingsOption == SettingsActionType.Logout } ?: -1
            if (index != -1) {
                fragment.adapter?.items?.removeAt(index)
                fragment.adapter?.notifyItemRemoved(index)
            }
//   Insert Logout Option
        } else {
            // Both branches yield the current size, because an empty or null list gives 0. For
            // example, 5 items gives 5, so the row is appended at the end. The !! is reached only
            // when items is non-null and non-empty.
            val insertIndex = if (fragment.adapter?.items.isNullOrEmpty()) {
                0
            } else {
                fragment.adapter?.items?.size!!
            }
            System.out.println("InDexTOInserNow ${insertIndex}")

            // Only the last item is checked. A Logout row sitting elsewhere would not stop a
            // second one from being appended. An empty list has a null last item, so the row is
            // inserted at 0.
            if ((fragment.adapter?.items?.lastOrNull() as? SettingsItem)?.settingsOption != SettingsActionType.Logout) {

                val settingsItem = SettingsItem(
                    fragment.getString(R.string.logoutInsta),
                    fragment.getString(R.string.logout_from_all_account_in_this_app),
                    R.drawable.ic_logout,
                    SettingsActionType.Logout
                )
                fragment.adapter?.items?.add(insertIndex, settingsItem)
                fragment.adapter?.notifyItemInserted(insertIndex)
            }
        }
    }
}
