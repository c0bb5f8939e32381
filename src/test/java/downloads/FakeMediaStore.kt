package downloads

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * The device's MediaStore for the tests (authority "media"): rows of _id and _data (the file
 * path). Queries by uri or by "_data = ?", insert and delete (which, as on a device, deletes the
 * file too).
 */
class FakeMediaStore : ContentProvider() {
    private val rows = LinkedHashMap<Long, String>()
    private var nextId = 1L

    override fun onCreate() = true

    /** Registers a saved file as MediaStore would after a download; returns its content uri. */
    fun add(file: File): Uri {
        val id = nextId++
        rows[id] = file.absolutePath
        return ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id)
    }

    private fun idOf(uri: Uri): Long? = uri.lastPathSegment?.toLongOrNull()

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf("_id", "_data", "_display_name")
        val cursor = MatrixCursor(columns)
        val matches = when {
            idOf(uri) != null -> rows.filterKeys { it == idOf(uri) }
            selection?.contains("_data") == true -> rows.filterValues { it == args?.firstOrNull() }
            else -> rows
        }
        for ((id, path) in matches) {
            cursor.addRow(columns.map { column ->
                when (column) {
                    "_id" -> id
                    "_data" -> path
                    else -> File(path).name
                }
            })
        }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val path = values?.getAsString("_data") ?: return null
        return add(File(path))
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val path = rows.remove(idOf(uri) ?: return 0) ?: return 0
        File(path).delete()
        return 1
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        val id = idOf(uri) ?: return 0
        rows[id] = values?.getAsString("_data") ?: return 0
        return 1
    }

    override fun getType(uri: Uri): String? = null
}
