/*
 * Starts status saving on a background dispatcher and builds a share chooser that sends a status
 * file together with a fixed message.
 */
package app.download4

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object StatusFileUtils {


    /**
     * Returns at once. The work runs in a new IO-dispatcher scope not tied to any lifecycle, so
     * saved is called later on a background thread and must switch threads itself before touching
     * views.
     */
    fun saveStatus(currentFile: File, activity: Context, saved: (Boolean, String?) -> Unit) {
        Log.d("STATUS_SAVER", "SaveFileCurrentFile: " + currentFile.path)
        // Holder that the coroutine fills with the copied File; nothing in this method reads it
        // afterwards.
        var thiskcopyedFileuri: Ref.ObjectRef<File?> = Ref.ObjectRef<File?>()
        CoroutineScope(Dispatchers.IO).launch {
            saveStatusCoroutine(currentFile, saved, thiskcopyedFileuri, activity)
        }

    }

    fun shareStatus(context: Context, uri: Uri) {

        Log.d("STATUS_SAVER", "ShareURICHeckkk: " + uri)
        val builder = StringBuilder()
        builder.append(
            "You can save all WhatsApp status for free and fast.\n Download it here: https://link.example/download"
        )
        val intent = Intent("android.intent.action.SEND")
        intent.type = "application/octet-stream"
        intent.setType("application/*")
        intent.addFlags(1)
        // The uri is attached as the stream extra and the message as the text extra, so a receiver
        // that reads both gets the file and the text.
        intent.putExtra("android.intent.extra.STREAM", uri)
        intent.putExtra("android.intent.extra.TEXT", builder.toString())
        // Wrapping the send intent in a chooser makes the user pick the target app on every share.
        context.startActivity(Intent.createChooser(intent, "send"))
    }
}
