/*
 * Maps between file paths and MediaStore content URIs. The path-to-URI lookups query a table for a
 * row whose data column equals the path. If none is found, they insert a row carrying that path
 * and return the inserted URI, so calling them registers unknown files. The URI-to-path lookups
 * read the data column of the first row and return null on any failure.
 */
package app.download2

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

object MediaUriUtils {
    @JvmStatic
    fun getAudioUri(context: Context, filePath: String): Uri? {
        val audio: Uri?
        val contentResolver: ContentResolver = context.contentResolver
        val selection = "_data=?"
        val selectionArgs = arrayOf(filePath)
        val projection = arrayOf(MediaStore.Audio.Media._ID)
        val uri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val cursor: Cursor? = contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
            val audioIndex: Int = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
            val audioId: Long = cursor.getLong(audioIndex)
            cursor.close()
            return Uri.withAppendedPath(uri, audioId.toString())
        }
        val values = ContentValues()
        values.put(MediaStore.Audio.Media.DATA, filePath)
        audio = contentResolver.insert(uri, values)
        // Closes the cursor on the miss branch; the hit branch closed it before returning.
        cursor?.close()
        return audio
    }

    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String? {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
            if (cursor == null || !cursor.moveToFirst()) {
                cursor?.close()
                return null
            }
            val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
            val filePath: String? = cursor.getString(columnIndex)
            cursor.close()
            return filePath
        } catch (e: Exception) {
            Log.e("FileUtils", "Error getting file path from URI", e)
            cursor?.close()
            return null
        } catch (e: Throwable) {
            cursor?.close()
            throw e
        }
    }

    @JvmStatic
    fun getPathFromContentUri(context: Context, uri: Uri): String? {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
            if (cursor == null || !cursor.moveToFirst()) {
                cursor?.close()
                return null
            }
            val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
            val filePath: String? = cursor.getString(columnIndex)
            cursor.close()
            return filePath
        } catch (e: Exception) {
            Log.e("FileUtils", "Error getting file path from URI", e)
            cursor?.close()
            return null
        } catch (e: Throwable) {
            cursor?.close()
            throw e
        }
    }

    @JvmStatic
    fun getFileUri(context: Context, filePath: String): Uri? {
        val contentResolver: ContentResolver = context.contentResolver
        val cursor: Cursor? = contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            arrayOf(MediaStore.Files.FileColumns._ID),
            MediaStore.Files.FileColumns.DATA + " = ?",
            arrayOf(filePath),
            MediaStore.Files.FileColumns.DATE_ADDED + " desc"
        )
        // A null cursor returns null without inserting.
        if (cursor == null) {
            return null
        }
        // The result is not checked; on an empty cursor isAfterLast is true, which sends control
        // to the insert branch.
        cursor.moveToFirst()

        // check if the file already has a uri in the mediastore
        val audioFileExists = !cursor.isAfterLast
        return if (audioFileExists) {
            val imageId: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
            val folderUri: Uri = MediaStore.Files.getContentUri("external")
            val uri: Uri = folderUri.buildUpon().appendPath(imageId.toString()).build()
            cursor.close()
            uri
        } else {
            cursor.close()
            val values = ContentValues()
            values.put(MediaStore.Files.FileColumns.DATA, filePath)
            contentResolver.insert(MediaStore.Files.getContentUri("external"), values)
        }
    }
}
