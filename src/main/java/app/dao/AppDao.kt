/*
 * Puts typed Kotlin entry points over Room's low-level pieces. The typed insertItems overloads
 * pick a MultiEntityInsertAdapter by variant index. Writes compile a fresh statement and run it in
 * a transaction, while reads bind arguments to a pooled RoomSQLiteQuery and map the cursor.
 * LiveData queries give an ItemQueryCallable to the invalidation tracker, so they re-run when
 * their table changes. Suspend members written here go through CoroutinesRoom.execute, and
 * non-suspend writes and getInstaUsers run on the calling thread. getItems, getItemsByStatus and
 * live cast this to DownloadDao, so an instance must be a DownloadDao.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import android.database.Cursor
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.AppDatabase
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.PostMainDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.SuperStoryItem
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.UpdateProgressModel

/**
 * The DAO as Kotlin callers see it: the suspend signatures DownloadDao implements with a
 * Continuation, and the queries and writes the app calls that DownloadDao lacks.
 */
abstract class AppDao(private val database: AppDatabase) {

    // Insert adapters by MultiEntityInsertAdapter variant.
    private val inserts = Array(6) { MultiEntityInsertAdapter(database, it) }

    /**
     * Implemented by the concrete DAO. The insertItems overloads differ only in element type, and
     * that type decides which one a call reaches.
     */
    abstract suspend fun insertItems(vararg downloadedItems: MainDownloadedItemDbModel)

    abstract suspend fun getItemByCode(code: String?): MainDownloadedItemDbModel?

    abstract suspend fun getPostContents(vararg postIds: String?): Any?

    abstract suspend fun updateAsync(id: String?, value: Int)

    /**
     * Non-suspend, unlike its neighbours: it runs on whatever thread calls it.
     */
    abstract fun existsPost(vararg postIds: String?): Boolean

    abstract fun getPostById(vararg postIds: String?): PostMainDbModel?

    private suspend fun insert(variant: Int, items: Iterable<Any>) =
        CoroutinesRoom.execute(database, true) { inserts[variant].insert(items) }

    /**
     * Variant 0 is shared with insertUser. Each of these overloads wraps its array in a list and
     * inserts it inside a write transaction.
     */
    suspend fun insertItems(vararg users: InstagramUser) = insert(0, users.asList())

    suspend fun insertItems(vararg contents: PostContentModel) = insert(1, contents.asList())

    suspend fun insertItems(vararg posts: PostMainDbModel) = insert(2, posts.asList())

    suspend fun insertItems(vararg stories: SuperStoryItem) = insert(3, stories.asList())

    /**
     * Variant 5. Variant 4 is reached only through insertItemsList and insertItemsList2.
     */
    suspend fun insertItems(vararg progress: UpdateProgressModel) = insert(5, progress.asList())

    /**
     * Same adapter as the PostMainDbModel overload, for a single post.
     */
    suspend fun insertPostMainItem(post: PostMainDbModel) = insert(2, listOf(post))

    suspend fun insertItemsList(items: List<MainDownloadedItemDbModel>) = insert(4, items)

    /**
     * Same variant and behaviour as insertItemsList.
     */
    suspend fun insertItemsList2(items: List<MainDownloadedItemDbModel>) = insert(4, items)

    /**
     * Example: ids 3 and 7 give "DELETE FROM MainDownloadedItemDbModel WHERE id IN (?,?)" bound to
     * 3 and 7. An empty list gives IN (), which SQLite accepts and which matches no row.
     */
    suspend fun deleteItemsList(items: List<MainDownloadedItemDbModel>) =
        write("DELETE FROM MainDownloadedItemDbModel WHERE id IN", items.map { it.id })

    suspend fun deleteItemsList2(items: List<MainDownloadedItemDbModel>) = deleteItemsList(items)

    /**
     * Removes PostContentModel rows by id in one statement, however many ids are passed.
     */
    suspend fun deleteSuperPostItemsList(ids: List<String>) =
        write("DELETE FROM PostContentModel WHERE id IN", ids)

    // Removes the downloaded-item rows of posts and stories by their short code.
    suspend fun deleteMetaDataList(shortCodes: List<String?>) =
        write("DELETE FROM MainDownloadedItemDbModel WHERE shortCode IN", shortCodes)

    suspend fun deleteSuperPost(postIds: List<String>) =
        write("DELETE FROM PostMainDbModel WHERE postId IN", postIds)

    suspend fun deleteSuperStoryList(codes: List<String>) =
        write("DELETE FROM SuperStoryItem WHERE code IN", codes)

    /**
     * Runs on the calling thread in its own transaction; the user is matched by id alone.
     */
    fun deleteUser(user: InstagramUser) = writeNow("DELETE FROM InstagramUser WHERE id = ?", user.id)

    /**
     * Goes straight to adapter 0 on the calling thread, without CoroutinesRoom.
     */
    fun insertUser(user: InstagramUser) = inserts[0].insert(listOf(user))

    /**
     * EXISTS yields one row holding 0 or 1. moveToFirst guards against an empty cursor, which
     * reads as false.
     */
    suspend fun doesPostMainDbModelExist(postId: String): Boolean =
        read("Select EXISTS(SELECT * FROM PostMainDbModel WHERE postId = ?)", postId) { it.moveToFirst() && it.getInt(0) != 0 }

    /**
     * Same EXISTS check, against SuperStoryItem's id column.
     */
    suspend fun exitsItem(id: String): Boolean =
        read("Select EXISTS(SELECT * FROM SuperStoryItem WHERE id = ?)", id) { it.moveToFirst() && it.getInt(0) != 0 }

    /**
     * Synchronous read of every stored user on the calling thread.
     */
    fun getInstaUsers(): List<InstagramUser> {
        val query = RoomSQLiteQuery.acquire("Select * from InstagramUser", 0)
        val cursor = DBUtil.query(database, query, false, null)
        try {
            return users(cursor)
        } finally {
            // Closing the cursor and releasing the pooled query in finally keeps both from leaking
            // when the mapping throws.
            cursor.close()
            query.release()
        }
    }

    // The newest stored login, or an empty user (id 0) when none is stored.
    suspend fun getUser(): InstagramUser =
        read("Select * from InstagramUser order by id desc limit 1") { users(it).firstOrNull() ?: InstagramUser() }

    /**
     * Example: ids [5, null] build IN (?,?) bound to 5 and NULL. NULL never equals a row's id, so
     * only row 5 can come back.
     */
    suspend fun getItems(ids: List<Long?>): List<MainDownloadedItemDbModel> {
        val builder = StringBuilder("Select * from MainDownloadedItemDbModel where id in (")
        StringUtil.appendPlaceholders(builder, ids.size)
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), ids.size)
        ids.forEachIndexed { i, id -> if (id == null) query.bindNull(i + 1) else query.bindLong(i + 1, id) }
        // ItemQueryCallable with query type 1 produces the rows, and the cast takes them as
        // MainDownloadedItemDbModel items.
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(database, false, ItemQueryCallable(this as DownloadDao, query, 1)) as List<MainDownloadedItemDbModel>
    }

    /**
     * Expects a row for the code. The result of moveToFirst is ignored, so with no matching row
     * the first column read throws, and so does the call.
     */
    suspend fun resolveStory(code: String): SuperStoryItem =
        read("Select * from SuperStoryItem where code = ?", code) { cursor ->
            cursor.moveToFirst()
            // Columns are looked up by name and the lookup throws if a column is missing; b treats
            // any nonzero int as true.
            fun s(name: String) = cursor.getString(cursor.getColumnIndexOrThrow(name))
            fun b(name: String) = cursor.getInt(cursor.getColumnIndexOrThrow(name)) != 0
            fun i(name: String) = cursor.getInt(cursor.getColumnIndexOrThrow(name))
            // Arguments follow SuperStoryItem's constructor order by position; only taken_at is
            // read as a long.
            SuperStoryItem(s("originalLink"), s("ownerId"), s("storyId"), s("storyThumbnailUrl"),
                s("storyTitle"), b("isVideo"), s("videoUrl"), s("organic_tracking_token"),
                i("original_height"), i("original_width"), b("photo_of_you"), b("has_audio"),
                s("id"), s("imageUrl"), s("client_cache_key"), s("code"),
                cursor.getLong(cursor.getColumnIndexOrThrow("taken_at")), b("isDownloaded"), s("filePath"))
        }

    // Newest first; the Home strip and the downloads list observe it.
    fun getRecentDownloads(): LiveData<List<MainDownloadedItemDbModel>> =
        live("MainDownloadedItemDbModel", 3, "Select * from MainDownloadedItemDbModel where isLocked=0 order by timeStamp desc")

    /**
     * Unlike getRecentDownloads, this also includes locked items.
     */
    fun getAllItems(): LiveData<List<MainDownloadedItemDbModel>> =
        live("MainDownloadedItemDbModel", 4, "Select * from MainDownloadedItemDbModel order by timeStamp desc")

    /**
     * Re-queried through the invalidation tracker whenever UpdateProgressModel changes.
     */
    fun getAll(): LiveData<List<UpdateProgressModel>> =
        live("UpdateProgressModel", 7, "Select * from UpdateProgressModel")

    /**
     * Example: two statuses build in (?,?), bound in list order starting at index 1. The LiveData
     * re-runs whenever UpdateProgressModel changes.
     */
    fun getItemsByStatus(statuses: List<String>): LiveData<List<UpdateProgressModel>> {
        val builder = StringBuilder("Select * from UpdateProgressModel where status in (")
        StringUtil.appendPlaceholders(builder, statuses.size)
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), statuses.size)
        statuses.forEachIndexed { i, status -> query.bindString(i + 1, status) }
        @Suppress("UNCHECKED_CAST")
        return database.invalidationTracker.createLiveData(arrayOf("UpdateProgressModel"), false,
            ItemQueryCallable(this as DownloadDao, query, 7)) as LiveData<List<UpdateProgressModel>>
    }

    /**
     * status binds as parameter 1 and downloadId as parameter 2, following argument order.
     */
    suspend fun updateStatus(status: String, downloadId: Int) =
        write("UPDATE UpdateProgressModel SET status = ? WHERE downloadId = ?", status, downloadId)

    suspend fun updateItemStatusSuspend(status: String, downloadId: Int) = updateStatus(status, downloadId)

    /**
     * All three values bind as longs; downloadId widens from Int.
     */
    suspend fun updateProgress(currentBytes: Long, totalBytes: Long, downloadId: Int) =
        write("UPDATE UpdateProgressModel SET currentBytes = ?, totalBytes = ? WHERE downloadId = ?", currentBytes, totalBytes, downloadId)

    // Removes a post's download-progress rows (itemGroupId holds the post's id).
    suspend fun deleteItemsByPathSuspend(postId: String) =
        write("DELETE FROM UpdateProgressModel WHERE itemGroupId = ?", postId)

    suspend fun deleteItemByIdSuspend(downloadId: Int) =
        write("DELETE FROM UpdateProgressModel WHERE downloadId = ?", downloadId)

    // A download group's progress rows (itemGroupId): the names of their files, and deleting them.
    suspend fun getGroupFileNames(groupId: String): List<String> =
        read("SELECT storageFileName FROM UpdateProgressModel WHERE itemGroupId = ?", groupId) { c ->
            ArrayList<String>().apply { while (c.moveToNext()) add(c.getString(0)) }
        }

    /**
     * Runs the same statement as deleteItemsByPathSuspend.
     */
    suspend fun deleteGroup(groupId: String) =
        write("DELETE FROM UpdateProgressModel WHERE itemGroupId = ?", groupId)

    suspend fun deletePostByDisplayImagePath(displayImagePath: String) =
        write("DELETE FROM MainDownloadedItemDbModel WHERE displayImagePath = ?", displayImagePath)

    /**
     * Suspend counterpart of updateDisplayImagePath; both run the same UPDATE.
     */
    suspend fun savePath(path: String, id: Long) =
        write("UPDATE MainDownloadedItemDbModel SET displayImagePath = ? WHERE id = ?", path, id)

    suspend fun updateFileName(storageFileName: String, id: Long) =
        write("UPDATE MainDownloadedItemDbModel SET storageFileName = ? WHERE id = ?", storageFileName, id)

    /**
     * Runs on the calling thread; writeNow stores the Boolean as 1 or 0.
     */
    fun updateLockStatus(isLocked: Boolean, id: Long) =
        writeNow("UPDATE MainDownloadedItemDbModel SET isLocked = ? WHERE id = ?", isLocked, id)

    fun updateDisplayImagePath(displayImagePath: String, id: Long) =
        writeNow("UPDATE MainDownloadedItemDbModel SET displayImagePath = ? WHERE id = ?", displayImagePath, id)

    // A file hidden in (or brought back from) the vault: the post contents stored at its old uri take the new one.
    fun updateFilePath(filePath: String, oldFilePath: String?) =
        writeNow("UPDATE PostContentModel SET filePath = ? WHERE filePath = ?", filePath, oldFilePath)

    /**
     * table is what the invalidation tracker watches, and queryType is passed on to
     * ItemQueryCallable. false means the query runs outside a transaction.
     */
    private fun <T> live(table: String, queryType: Int, sql: String): LiveData<List<T>> =
        @Suppress("UNCHECKED_CAST")
        (database.invalidationTracker.createLiveData(arrayOf(table), false,
            ItemQueryCallable(this as DownloadDao, RoomSQLiteQuery.acquire(sql, 0), queryType)) as LiveData<List<T>>)

    /**
     * Arguments are bound before entering execute. map runs while the cursor is open, so it must
     * copy out what it needs rather than return the cursor.
     */
    private suspend fun <T> read(sql: String, vararg args: Any?, map: (Cursor) -> T): T {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, arg -> bind(query, i + 1, arg) }
        return CoroutinesRoom.execute(database, false) {
            val cursor = DBUtil.query(database, query, false, null)
            try {
                map(cursor)
            } finally {
                cursor.close()
                query.release()
            }
        }
    }

    // sql ends with "IN"; one placeholder per value.
    private suspend fun write(sql: String, values: List<Any?>) {
        // Example: "DELETE FROM X WHERE id IN" with values [3, 7] becomes "DELETE FROM X WHERE id
        // IN (?,?)".
        val builder = StringBuilder(sql).append(" (")
        StringUtil.appendPlaceholders(builder, values.size)
        // Spreading the values calls the vararg overload; without the spread, the List would reach
        // this overload again and recurse.
        write(builder.append(")").toString(), *values.toTypedArray())
    }

    private suspend fun write(sql: String, vararg args: Any?) {
        // CoroutinesRoom opens a write transaction, and writeNow begins its own inside it.
        CoroutinesRoom.execute(database, true) { writeNow(sql, *args) }
    }

    /**
     * Compiles a new statement on each call; parameter indexes are 1-based, in argument order.
     */
    private fun writeNow(sql: String, vararg args: Any?) {
        val statement = database.compileStatement(sql)
        args.forEachIndexed { i, arg ->
            when (arg) {
                // Booleans bind as 1 or 0, and any Number binds as a long, so a fractional value
                // is truncated.
                null -> statement.bindNull(i + 1)
                is String -> statement.bindString(i + 1, arg)
                is Boolean -> statement.bindLong(i + 1, if (arg) 1L else 0L)
                is Number -> statement.bindLong(i + 1, arg.toLong())
            }
        }
        // If executeUpdateDelete throws, success is never marked and endTransaction rolls the
        // change back; the statement is closed either way.
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    }

    /**
     * Read-side binding, which handles null, String and Number.
     */
    private fun bind(query: RoomSQLiteQuery, index: Int, arg: Any?) {
        when (arg) {
            null -> query.bindNull(index)
            is String -> query.bindString(index, arg)
            is Number -> query.bindLong(index, arg.toLong())
        }
    }

    /**
     * Starts from the cursor's initial position before the first row, so it expects a fresh
     * cursor; an empty cursor yields an empty list.
     */
    private fun users(cursor: Cursor): List<InstagramUser> {
        val users = ArrayList<InstagramUser>(cursor.count)
        while (cursor.moveToNext()) {
            users.add(InstagramUser(cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("userName")),
                cursor.getString(cursor.getColumnIndexOrThrow("userId")),
                cursor.getString(cursor.getColumnIndexOrThrow("sessionId"))))
        }
        return users
    }
}
