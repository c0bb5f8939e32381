package app.media.download

import kotlin.jvm.internal.Ref

/** Sets the download's status to "paused" when a download id is set. */
class ReportPausedJob(private val controller: DownloadController, private val downloadIdRef: Ref.IntRef) {
    suspend fun run() {
        // -1 means no download id is set, so nothing is written.
        if (downloadIdRef.element != -1) {
            controller.repository.database.downloadDao().updateItemStatusSuspend("paused", downloadIdRef.element)
        }
    }
}
