/*
 * Marks the tracked download row "paused", skipping the update while the id reference still holds
 * -1.
 */
package app.media.download

import kotlin.jvm.internal.Ref

suspend fun pauseStatus(
    manager: DownloadController,
    downloadIdRef: Ref.IntRef
) {
    if (downloadIdRef.element != -1) {
        manager.repository.database.downloadDao().updateItemStatusSuspend("paused", downloadIdRef.element)
    }
}
