package app.media.download

/** Sets the download's status to "status error". */
class ReportErrorJob(private val controller: DownloadController, private val downloadId: Int) {
    /**
     * Takes a plain id, so the value is fixed when the job is built.
     */
    suspend fun run() { controller.repository.database.downloadDao().updateItemStatusSuspend("status error", downloadId) }
}
