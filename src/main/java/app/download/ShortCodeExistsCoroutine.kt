/*
 * Checks on the calling thread whether a downloaded item already has the given short code as its
 * shortCode or its itemId. The Room query is built by hand.
 */
package app.download

import androidx.room.RoomSQLiteQuery as RawQuery
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil as SqlPlaceholders

class ShortCodeExistsCoroutine(private val repository: DownloadViewModel, private val shortCode: String) {
    fun run(): Boolean {
        val em = repository.repository.database.downloadedItemDao().db
        val dbArgs = StringBuilder()
        val sql: String =
            "Select EXISTS(SELECT * FROM MainDownloadedItemDbModel WHERE shortCode = "
        dbArgs.append(sql)
        // appendPlaceholders adds one "?", so the finished text reads "... WHERE shortCode = ? or
        // itemId=?)".
        SqlPlaceholders.appendPlaceholders(dbArgs, 1)
        dbArgs.append(" or itemId=")
        val rawQuery = dbArgs
        SqlPlaceholders.appendPlaceholders(rawQuery, 1)
        val queryText = rawQuery.append(")").toString()

        val arguments: Int = 2
        val querySql = queryText
        val finalSql = querySql
        val statement = RawQuery.acquire(
            (finalSql),
            (arguments)
        )
        var startIndex = 0

        // Bind indexes start at 1, and the same short code fills both placeholders.
        startIndex = (startIndex + 1)
        val firstArg = shortCode
        statement.bindString(startIndex, firstArg)
        startIndex = (startIndex + 1)
        val secondArg = shortCode
        statement.bindString(startIndex, secondArg)
        em.assertNotSuspendingTransaction()
        val query = DBUtil.query(
            em,
            ((statement)), false, null
        )
        // EXISTS returns one row holding 0 or 1, and an empty cursor counts as false. The finally
        // block closes the cursor and releases the statement even if reading fails.
        try {
            return ((query.moveToFirst()
                    && query.getInt(0) != 0))
        } finally {
            query.close()
            statement.release()
        }
    }
}
