package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.dao.AppDao
import app.dao.DownloadDao

// The app's Room database "instagramStorySaverDb" (schema in app.database.schema.RoomOpenDelegate).
// Every DAO accessor the app names hands out the one DownloadDao; Kotlin callers of dao() and
// appDao() see it as AppDao, whose suspend funs take varargs.
abstract class AppDatabase : RoomDatabase() {

    abstract fun downloadDao(): DownloadDao

    fun dao(): AppDao = downloadDao()

    val downloadDao: DownloadDao get() = downloadDao()

    fun appDao(): AppDao = downloadDao()

    fun instagramUserDao(): DownloadDao = downloadDao()

    fun updateProgressDao(): DownloadDao = downloadDao()

    fun downloadedItemDao(): DownloadDao = downloadDao()

    fun mainDownloadedItemDao(): DownloadDao = downloadDao()

    fun downloadPostDao(): DownloadDao = downloadDao()

    fun progressDao(): DownloadDao = downloadDao()

    companion object {
        @Volatile
        var INSTANCE: AppDatabase? = null

        // Version 1 had no progress table; it came with version 2.
        @JvmField
        val firstMigration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `UpdateProgressModel` (`itemPlateform` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `currentBytes` INTEGER NOT NULL, `downloadId` INTEGER NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `isFromUrl` INTEGER NOT NULL, `displayUrl` TEXT, `title` TEXT NOT NULL, `batchId` TEXT NOT NULL, `shortCode` TEXT NOT NULL, `itemType` TEXT, `itemGroupId` TEXT, `downloadLink` TEXT, `hasAudio` INTEGER, `onlyAudio` INTEGER, `audioUrl` TEXT, `tempAudioStoragePath` TEXT, `fbDownloadableJson` TEXT, `storageFileName` TEXT NOT NULL, PRIMARY KEY(`downloadId`))")
            }
        }

        // Version 3 added the vault's lock flag to downloaded items.
        @JvmField
        val secondMigration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `MainDownloadedItemDbModel` ADD COLUMN `isLocked` INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
