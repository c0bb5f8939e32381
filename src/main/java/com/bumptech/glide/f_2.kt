package com.bumptech.glide

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.database.Cursor
import android.graphics.Path
import androidx.core.graphics.PathParser
import app.dao.DownloadDao
import app.downloads.ui.RetrievePinDialogClickListener
import app.flow2.IndexedCallback
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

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

        /** The PIN dialog that [s] shows, kept so its buttons can dismiss it. */
        @JvmField
        var f: Dialog? = null

        /**
         * Shows the recovered [pin] ([source] tells which recovery found it): one button opens the
         * vault with it, the other sets a new PIN (RetrievePinDialogClickListener 0 and 1).
         */
        @JvmStatic
        fun s(activity: Activity, pin: String?, source: IndexedCallback) {
            val dialog = AlertDialog.Builder(activity)
                .setTitle(if (source.index == 0) R.string.txt_email_verification else R.string.txt_question_answer)
                .setMessage(activity.getString(R.string.vault_your_pin_is, pin))
                .setPositiveButton(R.string.vault_open_vault, null)
                .setNegativeButton(R.string.vault_change_pin, null)
                .setCancelable(false)
                .create()
            f = dialog
            dialog.show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(RetrievePinDialogClickListener(activity, 0))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(RetrievePinDialogClickListener(activity, 1))
        }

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
