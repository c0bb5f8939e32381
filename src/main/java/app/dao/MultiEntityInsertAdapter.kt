/*
 * Writes rows into six Room tables through one EntityInsertionAdapter, with the constructor's
 * variant choosing the table. createQuery returns the INSERT text for that variant. bind is called
 * with the statement compiled from that text, casts the entity to the matching class and fills
 * each placeholder in column order. Both methods switch on the same variant field, so the SQL and
 * the bindings always belong to the same table. The caller must pass entities of that table's
 * class, or the cast fails.
 */
package app.dao

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.AppDatabase
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.PostMainDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.SuperStoryItem
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.UpdateProgressModel
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * variant fixes the table for the adapter's lifetime: 0 InstagramUser, 1 PostContentModel, 2
 * PostMainDbModel, 3 SuperStoryItem, 4 MainDownloadedItemDbModel, and any other value, such as 5
 * or -1, UpdateProgressModel.
 */
class MultiEntityInsertAdapter(database: AppDatabase, val variant: Int) : EntityInsertionAdapter<Any>(database) {

    /**
     * The placeholder counts for variants 0 to 4 and the fallback are 4, 20, 6, 19, 18 and 21.
     * bind must set exactly these positions, in the listed column order.
     */
    override fun createQuery(): String = when(variant) {
        // nullif(?, 0) turns a bound id of 0 into NULL, so if id is the table's integer primary
        // key SQLite assigns the next rowid. A nonzero id such as 7 is stored as given, and the
        // insert aborts if 7 already exists.
        0 -> "INSERT OR ABORT INTO `InstagramUser` (`id`,`userName`,`userId`,`sessionId`) VALUES (nullif(?, 0),?,?,?)"
        // Only this variant uses OR REPLACE: a row that clashes on a primary or unique key deletes
        // the old row and takes its place instead of failing. Its id is a string bound as is, with
        // no nullif.
        1 -> "INSERT OR REPLACE INTO `PostContentModel` (`id`,`postId`,`isVideo`,`isAudio`,`fbReel`,`videoUrl`,`imageUrl`,`audioUrl`,`displayUrl`,`qualityLabel`,`qualitySize`,`selected`,`mimetype`,`storageFileName`,`audioFilePathTemp`,`videoFilePathTemp`,`filePath`,`directoryPath`,`directoryPathTemp`,`downloadId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // OR ABORT, here and in the remaining variants, makes a conflicting insert fail the
        // statement with a constraint error and leaves the table unchanged by that row.
        2 -> "INSERT OR ABORT INTO `PostMainDbModel` (`postId`,`caption`,`shortCode`,`ownerId`,`fbReel`,`onlyAudio`) VALUES (?,?,?,?,?,?)"
        3 -> "INSERT OR ABORT INTO `SuperStoryItem` (`originalLink`,`ownerId`,`storyId`,`storyThumbnailUrl`,`storyTitle`,`isVideo`,`videoUrl`,`organic_tracking_token`,`original_height`,`original_width`,`photo_of_you`,`has_audio`,`id`,`imageUrl`,`client_cache_key`,`code`,`taken_at`,`isDownloaded`,`filePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        4 -> "INSERT OR ABORT INTO `MainDownloadedItemDbModel` (`itemPlateform`,`timeStamp`,`itemType`,`itemId`,`ownerId`,`shortCode`,`title`,`caption`,`displayImagePath`,`profileImageUrl`,`isVideo`,`onlyAudio`,`fbReel`,`isMultiple`,`storageFileName`,`storageSize`,`isLocked`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
        else -> "INSERT OR ABORT INTO `UpdateProgressModel` (`itemPlateform`,`timeStamp`,`totalBytes`,`currentBytes`,`downloadId`,`name`,`status`,`isFromUrl`,`displayUrl`,`title`,`batchId`,`shortCode`,`itemType`,`itemGroupId`,`downloadLink`,`hasAudio`,`onlyAudio`,`audioUrl`,`tempAudioStoragePath`,`fbDownloadableJson`,`storageFileName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Every branch sets every placeholder, either to a value or to NULL, so no binding left from
     * an earlier entity can survive on a reused statement. Nullable strings all follow one
     * pattern: null becomes bindNull, and anything else becomes bindString at the same index.
     */
    override fun bind(
        statement: SupportSQLiteStatement,
        value: Any
    ) {

        when(variant) {
            0 -> {

                // The cast throws ClassCastException if the caller passes an entity that does not
                // match the variant.
                val user = value as InstagramUser
                // A user id of 0 reaches the query as 0 and is converted to NULL by nullif there.
                statement.bindLong(1, user.id.toLong())

                if (user.userName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, user.userName)
                }

                if (user.userId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, user.userId)
                }

                // The sessinId property feeds the sessionId column at position 4.
                if (user.sessinId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, user.sessinId)
                }
            }

            1 -> {
                // A PostContentModel row takes 20 bindings. Because the query replaces on
                // conflict, inserting the same key twice keeps only the second row's values.
                val model = value as PostContentModel

                if (model.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, model.id)
                }

                if (model.postId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, model.postId)
                }

                // Non-null Booleans are stored as integers: true binds 1 and false binds 0.
                statement.bindLong(3, if (model.isVideo) 1L else 0L)

                statement.bindLong(4, if (model.isAudio) 1L else 0L)

                statement.bindLong(5, if (model.fbReel) 1L else 0L)

                // The URL and path strings at positions 6 to 11 and 13 to 19 may each be NULL
                // independently of each other and of the three flags.
                if (model.videoUrl == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, model.videoUrl)
                }

                if (model.imageUrl == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, model.imageUrl)
                }

                if (model.audioUrl == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, model.audioUrl)
                }

                if (model.displayUrl == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, model.displayUrl)
                }

                if (model.qualityLabel == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, model.qualityLabel)
                }

                if (model.qualitySize == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, model.qualitySize)
                }

                statement.bindLong(12, if (model.selected) 1L else 0L)

                if (model.mimetype == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, model.mimetype)
                }

                if (model.storageFileName == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, model.storageFileName)
                }

                if (model.audioFilePathTemp == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, model.audioFilePathTemp)
                }

                if (model.videoFilePathTemp == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, model.videoFilePathTemp)
                }

                if (model.filePath == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, model.filePath)
                }

                if (model.directoryPath == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, model.directoryPath)
                }

                if (model.directoryPathTemp == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, model.directoryPathTemp)
                }

                // downloadId is the only numeric field in this entity that may be null. A value
                // such as 42 binds 42L, and null binds NULL.
                if (model.downloadId == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindLong(20, model.downloadId!!.toLong())
                }
            }

            2 -> {

                // Positions 1 to 4 are nullable strings, and 5 and 6 are the two flags stored as 1
                // or 0.
                val model = value as PostMainDbModel
                if (model.postId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, model.postId)
                }

                if (model.caption == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, model.caption)
                }

                if (model.shortCode == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, model.shortCode)
                }

                if (model.ownerId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, model.ownerId)
                }

                statement.bindLong(5, if (model.fbReel) 1L else 0L)

                statement.bindLong(6, if (model.onlyAudio) 1L else 0L)
            }

            3 -> {

                // The 19 bindings follow the column list exactly, including the snake_case columns
                // mixed in among the camelCase ones.
                val item = value as SuperStoryItem
                if (item.originalLink == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, item.originalLink)
                }

                if (item.ownerId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, item.ownerId)
                }

                if (item.storyId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, item.storyId)
                }

                if (item.storyThumbnailUrl == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, item.storyThumbnailUrl)
                }

                if (item.storyTitle == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, item.storyTitle)
                }

                statement.bindLong(6, if (item.isVideo) 1L else 0L)

                if (item.videoUrl == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, item.videoUrl)
                }

                if (item.organic_tracking_token == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, item.organic_tracking_token)
                }

                // Height and width are widened to Long and, unlike the string fields, are never
                // bound as NULL.
                statement.bindLong(9, item.original_height.toLong())

                statement.bindLong(10, item.original_width.toLong())

                statement.bindLong(11, if (item.photo_of_you) 1L else 0L)

                statement.bindLong(12, if (item.has_audio) 1L else 0L)

                if (item.id == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, item.id)
                }

                if (item.imageUrl == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, item.imageUrl)
                }

                if (item.client_cache_key == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, item.client_cache_key)
                }

                if (item.code == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, item.code)
                }

                // taken_at is bound directly as a Long, with no conversion.
                statement.bindLong(17, item.taken_at)

                statement.bindLong(18, if (item.isDownloaded) 1L else 0L)

                if (item.filePath == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, item.filePath)
                }
            }

            4 -> {

                // The key id is bound last, at position 18, because the query's nullif(?, 0) sits
                // at the end of its VALUES list.
                val model = value as MainDownloadedItemDbModel
                // itemPlateform, timeStamp and itemType are non-null numbers and are always bound
                // as values.
                statement.bindLong(1, model.itemPlateform.toLong())

                statement.bindLong(2, model.timeStamp)

                statement.bindLong(3, model.itemType.toLong())

                if (model.itemId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, model.itemId)
                }

                if (model.ownerId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, model.ownerId)
                }

                if (model.shortCode == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, model.shortCode)
                }

                if (model.title == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, model.title)
                }

                if (model.caption == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, model.caption)
                }

                if (model.displayImagePath == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, model.displayImagePath)
                }

                if (model.profileImageUrl == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, model.profileImageUrl)
                }

                // The four nullable Booleans keep three states: null binds NULL, false binds 0 and
                // true binds 1, so a missing flag stays distinct from false in the table.
                val tmp = (model.isVideo)?.let { if (it) 1 else 0 }
                if (tmp == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, tmp.toLong())
                }

                val tmp_1 = (model.onlyAudio)?.let { if (it) 1 else 0 }
                if (tmp_1 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, tmp_1.toLong())
                }

                val tmp_2 = (model.fbReel)?.let { if (it) 1 else 0 }
                if (tmp_2 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, tmp_2.toLong())
                }

                val tmp_3 = (model.isMultiple)?.let { if (it) 1 else 0 }
                if (tmp_3 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, tmp_3.toLong())
                }

                if (model.storageFileName == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, model.storageFileName)
                }

                if (model.storageSize == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, model.storageSize)
                }

                // isLocked is non-nullable, so unlike the flags above it is always stored as 0 or
                // 1.
                statement.bindLong(17, if (model.isLocked) 1L else 0L)

                // An id of 0 becomes NULL through nullif in the query. Any other value, such as
                // 12, is inserted as 12.
                statement.bindLong(18, model.id.toLong())
            }

            else -> {

                // Every variant outside 0 to 4 ends here, so the value must be an
                // UpdateProgressModel.
                val model = value as UpdateProgressModel
                statement.bindLong(1, model.itemPlateform.toLong())

                statement.bindLong(2, model.timeStamp)

                // totalBytes, currentBytes and downloadId are bound as plain Longs and are never
                // NULL; for example, 1048576 total with 524288 current is stored as those two
                // numbers.
                statement.bindLong(3, model.totalBytes)

                statement.bindLong(4, model.currentBytes)

                statement.bindLong(5, model.downloadId)

                if (model.name == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, model.name)
                }

                // status is stored as a string, and so is itemType in this table, unlike the
                // numeric itemType of MainDownloadedItemDbModel.
                if (model.status == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, model.status)
                }

                statement.bindLong(8, if (model.isFromUrl) 1L else 0L)

                if (model.displayUrl == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, model.displayUrl)
                }

                if (model.title == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, model.title)
                }

                if (model.batchId == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, model.batchId)
                }

                if (model.shortCode == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, model.shortCode)
                }

                if (model.itemType == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, model.itemType)
                }

                if (model.itemGroupId == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, model.itemGroupId)
                }

                if (model.downloadLink == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, model.downloadLink)
                }

                // hasAudio and onlyAudio use the same three-state mapping as the flags of variant
                // 4: null to NULL, false to 0 and true to 1.
                val tmp = (model.hasAudio)?.let { if (it) 1 else 0 }
                if (tmp == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, tmp.toLong())
                }

                val tmp_1 = (model.onlyAudio)?.let { if (it) 1 else 0 }
                if (tmp_1 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, tmp_1.toLong())
                }

                if (model.audioUrl == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, model.audioUrl)
                }

                if (model.tempAudioStoragePath == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, model.tempAudioStoragePath)
                }

                // fbDownloadableJson is bound as a single string, and its contents are not parsed
                // or checked here.
                if (model.fbDownloadableJson == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, model.fbDownloadableJson)
                }

                // storageFileName is the 21st and last placeholder, closing the column list of the
                // UpdateProgressModel query.
                if (model.storageFileName == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindString(21, model.storageFileName)
                }
            }
        }

    }
}
