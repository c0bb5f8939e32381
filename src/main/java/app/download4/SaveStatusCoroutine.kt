/*
 * Copies one file into a fixed folder under the public Downloads directory, registers the copy
 * with the media scanner, and reports the outcome through the saved callback. A failed copy
 * reports (false, null). A successful copy writes the new File into the shared Ref holder and
 * reports (true, its absolute path).
 */
package app.download4

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import app.file.FileCopyUtils
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Calls nothing that suspends, so it runs start to finish on whatever dispatcher invokes it, and
 * saved is called on that same thread.
 */
suspend fun saveStatusCoroutine(
    currentFile: File,
    saved: (Boolean, String?) -> Unit,
    thiskcopyedFileuri: Ref.ObjectRef<File?>,
    activity: Context
) {

    // An exception outside the copy step, for example from the broadcast or the scan, is swallowed
    // by the outer catch, and in that case saved is never called.
    try {
        val copyFile = File(currentFile.path)
        val fileToSave =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                File.separator + "Whatsapp Status Data" + File.separator
            )
        // Creates the folder and any missing parents on first use; the result of mkdirs is not
        // checked.
        if (!fileToSave.exists()) {
            fileToSave.mkdirs()
        }
        try {
            FileCopyUtils.copy(copyFile, fileToSave)
        } catch (e: Exception) {
            Log.d("STATUS_SAVER", "SaveFileException: " + e.message)
            saved.invoke(false, null)
            return
        }
        Log.d("STATUS_SAVER", "SaveFileFileName: " + copyFile.name)
        // The recorded path is built from the target folder plus the source's file name, not taken
        // from anything the copy returns.
        thiskcopyedFileuri.element = File(fileToSave.toString(), copyFile.name)
        thiskcopyedFileuri.let {
            // Up to API 29 the copied file is also announced via a scan broadcast
            if (Build.VERSION.SDK_INT <= 29) {
                val intent =
                    Intent(
                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE"
                    )
                intent.data = Uri.fromFile(thiskcopyedFileuri.element)
                activity.sendBroadcast(intent)
            }
            // The scan request is sent on every API level, after the broadcast on levels where
            // that is sent.
            MediaScannerConnection.scanFile(
                activity, arrayOf(thiskcopyedFileuri.element.toString()), null,
                MediaScanListener()
            )


            saved.invoke(true, thiskcopyedFileuri.element?.absolutePath)
        }
    } catch (_: Exception) {
    }

}
