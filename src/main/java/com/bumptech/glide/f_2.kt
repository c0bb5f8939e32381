package com.bumptech.glide

import android.app.Dialog
import android.database.Cursor
import android.graphics.Path
import androidx.core.graphics.PathParser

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
    }
}
