package com.bumptech.glide

import android.app.Dialog
import android.database.Cursor
import android.graphics.Path
import androidx.core.graphics.PathParser
import app.dao.DownloadDao

/** Merged static helpers (the Room layer and others); callers name it f_2. */
open class f_2 {
    companion object {
        /** The index of column [name], as Room's CursorUtil.getColumnIndexOrThrow finds it. */
        @JvmStatic
        fun l(cursor: Cursor, name: String): Int {
            val index = cursor.getColumnIndex(name)
            if (index >= 0) return index
            val quoted = cursor.getColumnIndex("`$name`")
            if (quoted >= 0) return quoted
            return cursor.getColumnIndexOrThrow(name)
        }

        /** The Path that SVG path data [pathData] draws, as PathParser.createPathFromPathData makes it. */
        @JvmStatic
        fun g(pathData: String): Path = PathParser.createPathFromPathData(pathData)

        /** The vault's PIN dialog while it shows, kept so its buttons can dismiss it. */
        @JvmField
        var f: Dialog? = null

        /** Moves the progress row of download [oldId] to the id PRDownloader gave it, [newId]. */
        @JvmStatic
        fun v(dao: DownloadDao, newId: Int, oldId: Int) {
            dao.db.openHelper.writableDatabase.execSQL(
                "UPDATE UpdateProgressModel SET downloadId = ? WHERE downloadId = ?",
                arrayOf<Any>(newId, oldId)
            )
        }
    }
}
