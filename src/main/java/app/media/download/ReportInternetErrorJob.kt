package app.media.download

import kotlin.jvm.internal.Ref

/** Sets the download's status to "status internet error". */
class ReportInternetErrorJob(private val controller: DownloadController, private val downloadIdRef: Ref.IntRef) {
    /**
     * Reads the id from the ref at run time, not at construction.
     */
    suspend fun run() { controller.repository.database.downloadDao().updateItemStatusSuspend("status internet error", downloadIdRef.element) }
}
