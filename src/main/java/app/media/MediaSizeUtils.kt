package app.media

import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/** Sizes of media files on the web, for the quality lists. */
object MediaSizeUtils {

    /** The file's Content-Length from a HEAD request; 0 when the server gives none or fails. */
    @JvmStatic
    fun fetchSize(url: String): Long = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "HEAD"
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        val length = connection.contentLengthLong
        connection.disconnect()
        if (length > 0) length else 0L
    } catch (e: Exception) {
        0L
    }

    /** "12.3 MB", "900.0 KB" or "512 B"; an unknown (0) size gives "". */
    @JvmStatic
    fun formatSize(size: Long): String = when {
        size <= 0 -> ""
        size >= 1024 * 1024 -> String.format(Locale.US, "%.1f MB", size / (1024.0 * 1024.0))
        size >= 1024 -> String.format(Locale.US, "%.1f KB", size / 1024.0)
        else -> "$size B"
    }
}
