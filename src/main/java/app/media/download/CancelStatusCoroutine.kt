/*
 * Marks a tracked download row "status canceled" and then deletes it, doing nothing while the id
 * reference holds -1.
 */
package app.media.download

import kotlin.jvm.internal.Ref

suspend fun cancelStatus(
    manager: DownloadController, downloadIdRef: Ref.IntRef
) {
    if (downloadIdRef.element != -1) {
        manager.repository.database.downloadDao().updateItemStatusSuspend("status canceled", downloadIdRef.element)
        manager.repository.database.downloadDao().deleteItemByIdSuspend(downloadIdRef.element)
    }
}
