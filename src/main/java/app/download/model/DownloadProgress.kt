/*
 * An immutable snapshot of one download's progress, identity and status text.
 */
package app.download.model

data class DownloadProgress(
    val fileName: String,
    val downloadProgress: Long,
    val downloadID: Int,
    val downloadFileName: String,
    val downloadStatus: String,
    val progressSizeString: String
)
