package com.bumptech.glide

import android.database.Cursor

/** Merged static helpers of the Room layer; callers name it f_2. */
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
    }
}
