/*
 * Fills in AppDatabase's abstract parts for Room: an open helper built from the
 * DatabaseConfiguration with a RoomOpenDelegate over this instance, an invalidation tracker and
 * clearAllTables over the same six tables, and a single lazily made DownloadDao per instance. It
 * also makes RoomDatabase's protected callbacks, database handle and tracker setup public for code
 * outside the class.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.dao.DownloadDao
import app.database.schema.RoomOpenDelegate

// What Room's compiler would generate for AppDatabase; Room.databaseBuilder finds it by name.
class AppDatabase_Impl : AppDatabase() {

    /**
     * Volatile so a DAO set inside the lock is seen by the unlocked read at the start of
     * downloadDao.
     */
    @Volatile
    private var _downloadDao: DownloadDao? = null

    val callbacks: List<Callback>? get() = mCallbacks

    var sqliteDb: SupportSQLiteDatabase?
        get() = mDatabase
        set(value) { mDatabase = value }

    fun initInvalidationTracker(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openCallback = RoomOpenHelper(config, RoomOpenDelegate(this, 3, 1),
                "bdbbaf33579ad186a76d677d8c5471bc", "bdbbaf33579ad186a76d677d8c5471bc")
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openCallback).build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0),
                "InstagramUser", "PostMainDbModel", "PostContentModel", "SuperStoryItem",
                "MainDownloadedItemDbModel", "UpdateProgressModel")

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `InstagramUser`")
            db.execSQL("DELETE FROM `PostMainDbModel`")
            db.execSQL("DELETE FROM `PostContentModel`")
            db.execSQL("DELETE FROM `SuperStoryItem`")
            db.execSQL("DELETE FROM `MainDownloadedItemDbModel`")
            db.execSQL("DELETE FROM `UpdateProgressModel`")
            setTransactionSuccessful()
        } finally {
            // Runs even when a delete throws, so the transaction is always closed and the WAL
            // checkpoint follows either way.
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction; if clearAllTables is called within an
            // outer transaction, endTransaction closes only the nested level and compaction is
            // skipped.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun downloadDao(): DownloadDao {
        _downloadDao?.let { return it }
        synchronized(this) {
            // Checked again under the lock, since another thread may have made the DAO between the
            // first read and taking the lock.
            if (_downloadDao == null) {
                _downloadDao = DownloadDao(this)
            }
            return _downloadDao!!
        }
    }
}
