/*
 * Marks the tracked download row "resumed", doing nothing while the id reference holds -1.
 */
package app.media.download

import kotlin.jvm.internal.Ref

suspend fun resumeStatus(
    manager: DownloadController,
    downloadIdRef: Ref.IntRef
) {
    if (downloadIdRef.element != -1) {
        manager.repository.database.downloadDao().updateItemStatusSuspend("resumed", downloadIdRef.element)
    }
}
