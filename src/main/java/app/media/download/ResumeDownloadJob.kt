package app.media.download

import kotlin.jvm.internal.Ref

/** Updates the download id through the controller and marks the download "resumed" when that succeeds. */
class ResumeDownloadJob(private val controller: DownloadController, private val task: StoryItemModel, private val downloadIdRef: Ref.IntRef) {
    suspend fun run() {
        val downloadId = task.updateProgressModel.downloadId
        // The task's download id and the ref's id are both passed. The status is written under the
        // ref's id, and only on success.
        if (controller.retryUpdateDownloadId(downloadId, downloadIdRef.element, 0)) {
            controller.repository.database.downloadDao().updateItemStatusSuspend("resumed", downloadIdRef.element)
        }
    }
}
