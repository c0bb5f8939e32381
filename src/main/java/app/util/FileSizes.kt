package app.util

import app.download4.AppUtils
import app.media.MediaSizeUtils

/** A media address's size (Pinterest's pin items, UrlParseCoroutine): its Content-Length from a HEAD request, 0 when none. */
fun getFileSize(url: String): Long = MediaSizeUtils.fetchSize(url)

/** The size as the app writes it (AppUtils.formatFileSize, which takes sizes of at least 1). */
fun formatFileSize(size: Long): String = AppUtils.formatFileSize(size)
