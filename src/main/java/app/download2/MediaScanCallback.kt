/*
 * On scan completion, looks up the scanned path's MediaStore URI and hands it to the callback as
 * text.
 */
package app.download2

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanCallback(
    private val context: Context,
    private val callback: (String) -> Unit
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(filePath: String, uri: Uri?) {
        println("URICheckInCopyWith afternmediascan: $filePath")
        // A null lookup yields an empty string rather than null.
        val uriString = MediaUriUtils.getFileUri(context, filePath)?.toString().orEmpty()
        println("URICheckInCopyWith finalUri: $uriString")
        callback(uriString)
    }
}
