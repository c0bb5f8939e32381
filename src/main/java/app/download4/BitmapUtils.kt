package app.download4

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Turns a saved file's path into a content URI that other apps may read (the app's FileProvider).
 */
object BitmapUtils {

    // A path with no file behind it yields no URI, so share skips it.
    fun prepareFileFromLocalPath(context: Context, path: String): Uri? {
        val file = File(path)
        if (!file.exists()) return null
        return FileProvider.getUriForFile(context, context.packageName + ".share_file_provider", file)
    }
}
