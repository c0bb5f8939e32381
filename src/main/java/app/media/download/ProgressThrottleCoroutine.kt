/*
 * Throttles the database progress writes for one download, using a last-write timestamp kept in a
 * LongRef that the caller shares.
 */
package app.media.download

import kotlin.jvm.internal.Ref
import p5.Progress

suspend fun progressThrottle(
    downloadIdRef: Ref.IntRef,
    lastUpdateTime: Ref.LongRef,
    progressModel: StoryItemModel,
    manager: DownloadController,
    progress: Progress
) {
    // Writes progress to the database at most once per updateDelay
    if (downloadIdRef.element != -1 &&
        (lastUpdateTime.element == -1L || System.currentTimeMillis() - lastUpdateTime.element > progressModel.updateDelay) &&
        downloadIdRef.element != -1
    ) {
        // A timestamp of -1 means nothing has been written yet, so the first event with a valid id
        // always writes.
        manager.repository.database.downloadDao().updateProgress(progress.bytesDownloaded, progress.totalBytes, downloadIdRef.element)
        // Stamped after the write. For example, with updateDelay 500 and the last write at 1000,
        // an event at 1400 is dropped and an event at 1501 is written.
        lastUpdateTime.element = System.currentTimeMillis()
    }
}
