package app.file

import java.io.File

/** Copies a status file into a folder, under its own name (an existing copy is replaced). */
object FileCopyUtils {
    @JvmStatic
    fun copy(source: File, targetDir: File): File = source.copyTo(File(targetDir, source.name), overwrite = true)
}
