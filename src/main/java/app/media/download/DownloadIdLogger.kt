/*
 * A function object that logs a download id under the tag "TAG", so it can be passed straight to
 * also.
 */
package app.media.download

import android.util.Log

object DownloadIdLogger : (Int) -> Unit {
    override fun invoke(downloadId: Int) {
        Log.d("TAG", "downloadPostCheckAudioID: $downloadId")
    }
}
