package app.files

import java.io.File

/**
 * File name helpers.
 */
object FileNames {

    // The part after the last dot, "" when the name has none ("clip.mp4" gives "mp4").
    fun getExtension(file: File): String = file.extension
}
