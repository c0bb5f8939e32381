package app.download4

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import app.download2.MediaUriUtils
import java.io.File

/**
 * Turns a saved file into a content URI that other apps may read (the app's FileProvider).
 */
object BitmapUtils {

    // path is a file path or the MediaStore uri the download recorded for the file. A file that
    // cannot be found yields no URI, so share skips it.
    fun prepareFileFromLocalPath(context: Context, path: String): Uri? {
        val localPath = if (path.startsWith("content://")) {
            MediaUriUtils.getPathFromUri(context, Uri.parse(path)) ?: return null
        } else {
            path
        }
        val file = File(localPath)
        if (!file.exists()) return null
        return FileProvider.getUriForFile(context, context.packageName + ".share_file_provider", file)
    }
}
