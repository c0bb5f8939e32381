/*
 * Dispatches download callbacks to IO coroutines on the controller's scope. Each handler gets the
 * shared id box and reads it only when it runs, so it sees any id set after registration.
 */
package app.media.download

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import p5.b_2
import p5.d_2
import p5.f_2

/** Start/resume, cancel and pause listener for a download; [mode] picks which status handler runs. */
class DownloadCallback(private val controller: DownloadController, private val downloadIdRef: Ref.IntRef, private val mode: Int) : d_2, b_2, f_2 {
    /**
     * The mode is ignored here, and every instance launches the resume status handler.
     */
    override fun d() { when (mode) {
        else -> { controller.scope.launch(Dispatchers.IO) { app.media.download.ResumeStatusCoroutine(downloadIdRef) } }
    } }

    /**
     * Mode 1 runs the cancel check, and any other mode, including 0, runs the cancel status
     * handler.
     */
    override fun onCancel() { when (mode) {
        1 -> { controller.scope.launch(Dispatchers.IO) { app.media.download.CancelCheckAction(downloadIdRef) } }
        else -> { controller.scope.launch(Dispatchers.IO) { app.media.download.CancelStatusCoroutine(downloadIdRef) } }
    } }

    /**
     * Mode 0 marks the row paused, but skips the write while the id box still holds -1.
     */
    override fun onPause() { when (mode) {
        0 -> { controller.scope.launch(Dispatchers.IO) { ReportPausedJob(controller, downloadIdRef).run() } }
        else -> { controller.scope.launch(Dispatchers.IO) { app.media.download.PauseStatusCoroutine(downloadIdRef) } }
    } }
}
