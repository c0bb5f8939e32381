/*
 * Implements Room's open-helper callbacks for two separate schemas, chosen by the variant
 * constructor argument. Variant 0 creates and checks the work-scheduling tables (Dependency,
 * WorkSpec, WorkTag, SystemIdInfo, WorkName, WorkProgress, Preference). Any other value creates
 * and checks six download-related tables. Room calls createAllTables on a fresh file and then
 * onCreate, dropAllTables during a destructive migration, onValidateSchema to compare the live
 * file with the expected schema, and onOpen once the connection is ready. The else branches in
 * dropAllTables, onCreate and onOpen cast the held database to AppDatabase_Impl and read its
 * callbacks list, so that object is the state they share. The SQL in createAllTables and the
 * TableInfo objects in onValidateSchema describe the same tables and must change together.
 */
package app.database.schema

import androidx.room.RoomOpenHelper.ValidationResult as AppOpenAdManager
import androidx.room.RoomOpenHelper.Delegate as AppResources
import androidx.room.RoomDatabase
import androidx.room.util.TableInfo.Column
import app.database.info.Column
import app.database.info.ForeignKey
import app.database.info.Index
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase as SqliteDatabase
import androidx.room.util.DBUtil
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.AppDatabase_Impl

// Open-helper delegate shared by the WorkManager database (variant 0) and the app database (any other variant).
class RoomOpenDelegate(val database: RoomDatabase, version: Int,
        val variant: Int) : AppResources(version) {

    /**
     * Creates every table, every index and the Room bookkeeping row for the chosen variant. Each
     * CREATE uses IF NOT EXISTS, so tables already present are left untouched and a repeated call
     * adds only what is missing. SQLite checks foreign keys when rows change, not when a table is
     * created, so Dependency can name WorkSpec before WorkSpec exists. Any change to a column, key
     * or index here has to be mirrored in the matching TableInfo in onValidateSchema, or the next
     * validation fails.
     */
    override fun createAllTables(db: SqliteDatabase) {
       // The two branches build schemas with no tables in common; every value other than 0 takes
       // the else branch.
       when(variant){
           // Every child table here (Dependency, WorkTag, SystemIdInfo, WorkName, WorkProgress)
           // references WorkSpec.id with ON UPDATE CASCADE and ON DELETE CASCADE. When foreign
           // keys are enforced, deleting a WorkSpec row removes its dependents, and changing its
           // id carries the change through to them.
           0->{
               // The composite key allows one row per (work_spec_id, prerequisite_id) pair, so a
               // duplicate pair is rejected. Both columns reference WorkSpec, and the two
               // single-column indexes created next support lookups from either side.
               db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
               db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)")
               db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)")
               // WorkSpec has 25 columns. Only input_merger_class_name, required_network_type and
               // content_uri_triggers may hold NULL, and the same three are marked nullable in the
               // WorkSpec TableInfo in onValidateSchema.
               db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))")
               // The index names and columns here are repeated in the Index entries of
               // onValidateSchema, which compares them with the indexes read from the live file.
               db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)")
               db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)")
               db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
               db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
               db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
               db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
               db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)")
               db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
               // Preference is the only variant-0 table with no link to WorkSpec; long_value may
               // be NULL.
               db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
               // room_master_table holds the schema identity hash that Room reads on later opens
               // to tell whether the stored schema matches this code. Both branches create it, and
               // dropAllTables never drops it.
               db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
               // INSERT OR REPLACE on a fixed id keeps this table at a single row, so a second
               // call to createAllTables overwrites the hash instead of adding a row. The two
               // branches write different hash texts.
               db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
           }
           else->{
               // The app schema has six independent tables and no foreign keys or indexes.
               // InstagramUser and MainDownloadedItemDbModel use AUTOINCREMENT integer ids, so
               // SQLite never hands out the id of a deleted row again. The other four tables are
               // keyed by a value the caller supplies.
               db.execSQL("CREATE TABLE IF NOT EXISTS `InstagramUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userName` TEXT, `userId` TEXT, `sessionId` TEXT)")
               // postId is the primary key, so inserting a second row with the same postId fails
               // unless the insert asks to replace or ignore.
               db.execSQL("CREATE TABLE IF NOT EXISTS `PostMainDbModel` (`postId` TEXT NOT NULL, `caption` TEXT NOT NULL, `shortCode` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `fbReel` INTEGER NOT NULL, `onlyAudio` INTEGER NOT NULL, PRIMARY KEY(`postId`))")
               // PostContentModel stores a postId but declares no foreign key to PostMainDbModel,
               // so the database itself does not tie a content row to a parent post.
               db.execSQL("CREATE TABLE IF NOT EXISTS `PostContentModel` (`id` TEXT NOT NULL, `postId` TEXT NOT NULL, `isVideo` INTEGER NOT NULL, `isAudio` INTEGER NOT NULL, `fbReel` INTEGER NOT NULL, `videoUrl` TEXT, `imageUrl` TEXT NOT NULL, `audioUrl` TEXT, `displayUrl` TEXT NOT NULL, `qualityLabel` TEXT NOT NULL, `qualitySize` TEXT NOT NULL, `selected` INTEGER NOT NULL, `mimetype` TEXT NOT NULL, `storageFileName` TEXT, `audioFilePathTemp` TEXT, `videoFilePathTemp` TEXT, `filePath` TEXT, `directoryPath` TEXT, `directoryPathTemp` TEXT, `downloadId` INTEGER, PRIMARY KEY(`id`))")
               db.execSQL("CREATE TABLE IF NOT EXISTS `SuperStoryItem` (`originalLink` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `storyId` TEXT, `storyThumbnailUrl` TEXT, `storyTitle` TEXT, `isVideo` INTEGER NOT NULL, `videoUrl` TEXT, `organic_tracking_token` TEXT NOT NULL, `original_height` INTEGER NOT NULL, `original_width` INTEGER NOT NULL, `photo_of_you` INTEGER NOT NULL, `has_audio` INTEGER NOT NULL, `id` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `client_cache_key` TEXT NOT NULL, `code` TEXT NOT NULL, `taken_at` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `filePath` TEXT, PRIMARY KEY(`id`))")
               // The primary key id is declared last. Its place in this statement does not affect
               // validation, because onValidateSchema stores the expected columns in a map keyed
               // by name.
               db.execSQL("CREATE TABLE IF NOT EXISTS `MainDownloadedItemDbModel` (`itemPlateform` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `itemType` INTEGER NOT NULL, `itemId` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `shortCode` TEXT NOT NULL, `title` TEXT, `caption` TEXT, `displayImagePath` TEXT, `profileImageUrl` TEXT, `isVideo` INTEGER, `onlyAudio` INTEGER, `fbReel` INTEGER, `isMultiple` INTEGER, `storageFileName` TEXT NOT NULL, `storageSize` TEXT NOT NULL, `isLocked` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
               // Keyed by downloadId, an integer the caller supplies, so the table holds at most
               // one progress row per downloadId.
               db.execSQL("CREATE TABLE IF NOT EXISTS `UpdateProgressModel` (`itemPlateform` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `currentBytes` INTEGER NOT NULL, `downloadId` INTEGER NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `isFromUrl` INTEGER NOT NULL, `displayUrl` TEXT, `title` TEXT NOT NULL, `batchId` TEXT NOT NULL, `shortCode` TEXT NOT NULL, `itemType` TEXT, `itemGroupId` TEXT, `downloadLink` TEXT, `hasAudio` INTEGER, `onlyAudio` INTEGER, `audioUrl` TEXT, `tempAudioStoragePath` TEXT, `fbDownloadableJson` TEXT, `storageFileName` TEXT NOT NULL, PRIMARY KEY(`downloadId`))")
               db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
               db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdbbaf33579ad186a76d677d8c5471bc')")
           }
       }
    }

    /**
     * Drops the variant's data tables. During a destructive migration Room calls this before
     * building the tables again. DROP TABLE IF EXISTS turns a missing table into a no-op, so a
     * partly created file is handled. room_master_table is kept in both branches.
     */
    override fun dropAllTables(db: SqliteDatabase) {
        when(variant){
            // Variant 0 drops its seven tables and notifies no callbacks.
            0->{
                db.execSQL("DROP TABLE IF EXISTS `Dependency`")
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`")
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`")
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`")
                db.execSQL("DROP TABLE IF EXISTS `WorkName`")
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`")
                db.execSQL("DROP TABLE IF EXISTS `Preference`")
            }
            else->{
                // All six app tables are dropped before any callback is notified, so callbacks see
                // the emptied schema.
                db.execSQL("DROP TABLE IF EXISTS `InstagramUser`")
                db.execSQL("DROP TABLE IF EXISTS `PostMainDbModel`")
                db.execSQL("DROP TABLE IF EXISTS `PostContentModel`")
                db.execSQL("DROP TABLE IF EXISTS `SuperStoryItem`")
                db.execSQL("DROP TABLE IF EXISTS `MainDownloadedItemDbModel`")
                db.execSQL("DROP TABLE IF EXISTS `UpdateProgressModel`")
                // The callbacks live on the concrete database object, so this branch needs
                // database to be an AppDatabase_Impl. Any other type throws ClassCastException
                // here, after the tables are already gone.
                val _db = database as AppDatabase_Impl
                val _db_callbacks  = _db.callbacks

                 // A null list means no callbacks were registered, and the loop is skipped.
                 // Otherwise each callback's onDestructiveMigration receives the same connection,
                 // in list order.
                 if (true && _db_callbacks != null) {
                    for (_i in _db_callbacks.indices) {
                        _db.callbacks!![_i].onDestructiveMigration(db)
                    }
                }

            }
        }
    }

    /**
     * Runs only the registered onCreate callbacks of the app database, in list order. Creating the tables is left to
     * createAllTables.
     */
    override fun onCreate(db: SqliteDatabase) {
        when(variant){
            0->{
            }
            else->{
                // This is the same cast as in dropAllTables. For any variant other than 0,
                // database must be an AppDatabase_Impl.
                val _db = database as AppDatabase_Impl
                val _db_callbacks  = _db.callbacks

                 // A null callbacks list skips the loop; each registered callback's onCreate
                 // receives the newly created connection.
                 if (null != _db_callbacks) {
                    for (_i in _db_callbacks.indices) {
                        _db.callbacks!![_i].onCreate(db)
                    }
                }

            }
        }
    }

    /**
     * Finishes opening the database. The when has only an else branch, so every variant, variant 0
     * included, casts database to AppDatabase_Impl here. The connection is stored in sqliteDb and
     * passed to initInvalidationTracker before any callback's onOpen runs, so both steps are
     * complete when callbacks receive the database.
     */
    override fun onOpen(db: SqliteDatabase) {
        when(variant){
            else->{
                val _db = database as AppDatabase_Impl
                _db.sqliteDb = db
                _db.initInvalidationTracker(db)
                val _db_callbacks  = _db.callbacks

                 // Null-checked the same way as in onCreate; callbacks run in list order with the
                 // open connection.
                 if (null != _db_callbacks) {
                    for (_i in _db_callbacks.indices) {
                        _db.callbacks!![_i].onOpen(db)
                    }
                }

            }
        }
    }

    /**
     * Does nothing for either variant. Code placed here would run before Room applies the
     * migration steps.
     */
    public override fun onPreMigrate(db: SqliteDatabase) {
    }

    /**
     * Runs after migrations. The when has only an else branch, so the step applies to every
     * variant.
     */
    public override fun onPostMigrate(db: SqliteDatabase) {
        when(variant){
            else->{
                // Removes any of Room's full-text-search content-sync triggers present in the
                // file. createAllTables in this class creates no triggers.
                DBUtil.dropFtsSyncTriggers(db)
            }
        }
    }

    /**
     * Checks the live file against the schema this code expects. For each table it builds an
     * expected TableInfo, reads the actual one with TableInfo.read and compares the two with
     * equals. The first mismatch returns false with a message that prints both descriptions, and
     * the remaining tables are not checked. Only when every table matches does it return true with
     * a null message. Tables are checked in the same order createAllTables creates them.
     */
    override fun onValidateSchema(db: SqliteDatabase): AppOpenAdManager {
       when(variant){
           0->{
               // The initial capacity equals the table's column count (2 here, 25 for WorkSpec).
               // It only sizes the map; entries are keyed by column name, so the order of the put
               // calls does not matter.
               val _columnsDependency = HashMap<String, Column>(2)
               // The arguments line up with the CREATE statement: first the column's place in the
               // primary key, then its name and declared type, a null default, and true where the
               // column is NOT NULL. Example: prerequisite_id is second in PRIMARY
               // KEY(work_spec_id, prerequisite_id), so it gets 2, while work_spec_id gets 1.
               _columnsDependency.put("work_spec_id", Column(1, "work_spec_id", "TEXT", null, true,
                       1))
               _columnsDependency.put("prerequisite_id", Column(2, "prerequisite_id", "TEXT", null,
                       true, 1))
               // Each ForeignKey gives the parent table, the two CASCADE actions and the child and
               // parent column lists, matching REFERENCES WorkSpec(id) ON UPDATE CASCADE ON DELETE
               // CASCADE. Dependency has two such keys, one per column.
               val _foreignKeysDependency = HashSet<ForeignKey>(2)
               _foreignKeysDependency.add(ForeignKey("WorkSpec", "CASCADE",
                       java.util.Arrays.asList("work_spec_id"), "CASCADE",
                       java.util.Arrays.asList("id")))
               _foreignKeysDependency.add(ForeignKey("WorkSpec", "CASCADE",
                       java.util.Arrays.asList("prerequisite_id"), "CASCADE",
                       java.util.Arrays.asList("id")))
               // Indexes are described by name and column list and must match the two CREATE INDEX
               // statements for Dependency.
               val _indicesDependency = HashSet<Index>(2)
               _indicesDependency.add(Index("index_Dependency_work_spec_id",
                       java.util.Arrays.asList("work_spec_id")))
               _indicesDependency.add(Index("index_Dependency_prerequisite_id",
                       java.util.Arrays.asList("prerequisite_id")))
               val _infoDependency = TableInfo("Dependency", _columnsDependency,
                       _foreignKeysDependency, _indicesDependency)
               // Reads the table as it exists in the open file. A table that was never created
               // reads back with no columns and so fails the comparison.
               val _existingDependency = TableInfo.read(db, "Dependency")
               if (!_infoDependency.equals(_existingDependency)) {
                   // The message names the table and its entity class, then prints the expected
                   // and found descriptions, so the mismatch can be located from the text alone.
                   return AppOpenAdManager(false,
                           "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" +
                           _infoDependency + "\n Found:\n" + _existingDependency)
               }
               // WorkSpec has 25 columns, only id in its primary key, no foreign keys of its own
               // and two indexes.
               val _columnsWorkSpec = HashMap<String, Column>(25)
               _columnsWorkSpec.put("id", Column(1, "id", "TEXT", null, true, 1))
               // 0 marks a column outside the primary key. Columns that allow NULL, such as
               // input_merger_class_name below, pass false for the NOT NULL flag.
               _columnsWorkSpec.put("state", Column(0, "state", "INTEGER", null, true, 1))
               _columnsWorkSpec.put("worker_class_name", Column(0, "worker_class_name", "TEXT",
                       null, true, 1))
               _columnsWorkSpec.put("input_merger_class_name", Column(0,
                       "input_merger_class_name", "TEXT", null, false, 1))
               _columnsWorkSpec.put("input", Column(0, "input", "BLOB", null, true, 1))
               _columnsWorkSpec.put("output", Column(0, "output", "BLOB", null, true, 1))
               _columnsWorkSpec.put("initial_delay", Column(0, "initial_delay", "INTEGER", null,
                       true, 1))
               _columnsWorkSpec.put("interval_duration", Column(0, "interval_duration", "INTEGER",
                       null, true, 1))
               _columnsWorkSpec.put("flex_duration", Column(0, "flex_duration", "INTEGER", null,
                       true, 1))
               _columnsWorkSpec.put("run_attempt_count", Column(0, "run_attempt_count", "INTEGER",
                       null, true, 1))
               _columnsWorkSpec.put("backoff_policy", Column(0, "backoff_policy", "INTEGER", null,
                       true, 1))
               _columnsWorkSpec.put("backoff_delay_duration", Column(0, "backoff_delay_duration",
                       "INTEGER", null, true, 1))
               _columnsWorkSpec.put("period_start_time", Column(0, "period_start_time", "INTEGER",
                       null, true, 1))
               _columnsWorkSpec.put("minimum_retention_duration", Column(0,
                       "minimum_retention_duration", "INTEGER", null, true, 1))
               _columnsWorkSpec.put("schedule_requested_at", Column(0, "schedule_requested_at",
                       "INTEGER", null, true, 1))
               _columnsWorkSpec.put("run_in_foreground", Column(0, "run_in_foreground", "INTEGER",
                       null, true, 1))
               _columnsWorkSpec.put("out_of_quota_policy", Column(0, "out_of_quota_policy",
                       "INTEGER", null, true, 1))
               _columnsWorkSpec.put("required_network_type", Column(0, "required_network_type",
                       "INTEGER", null, false, 1))
               _columnsWorkSpec.put("requires_charging", Column(0, "requires_charging", "INTEGER",
                       null, true, 1))
               _columnsWorkSpec.put("requires_device_idle", Column(0, "requires_device_idle",
                       "INTEGER", null, true, 1))
               _columnsWorkSpec.put("requires_battery_not_low", Column(0,
                       "requires_battery_not_low", "INTEGER", null, true, 1))
               _columnsWorkSpec.put("requires_storage_not_low", Column(0,
                       "requires_storage_not_low", "INTEGER", null, true, 1))
               _columnsWorkSpec.put("trigger_content_update_delay", Column(0,
                       "trigger_content_update_delay", "INTEGER", null, true, 1))
               _columnsWorkSpec.put("trigger_max_content_delay", Column(0,
                       "trigger_max_content_delay", "INTEGER", null, true, 1))
               _columnsWorkSpec.put("content_uri_triggers", Column(0, "content_uri_triggers",
                       "BLOB", null, false, 1))
               // The set stays empty because WorkSpec is the parent table and declares no foreign
               // keys; the live table must have none either.
               val _foreignKeysWorkSpec = HashSet<ForeignKey>(0)
               val _indicesWorkSpec = HashSet<Index>(2)
               _indicesWorkSpec.add(Index("index_WorkSpec_schedule_requested_at",
                       java.util.Arrays.asList("schedule_requested_at")))
               _indicesWorkSpec.add(Index("index_WorkSpec_period_start_time",
                       java.util.Arrays.asList("period_start_time")))
               val _infoWorkSpec = TableInfo("WorkSpec", _columnsWorkSpec, _foreignKeysWorkSpec,
                       _indicesWorkSpec)
               val _existingWorkSpec = TableInfo.read(db, "WorkSpec")
               if (!_infoWorkSpec.equals(_existingWorkSpec)) {
                   return AppOpenAdManager(false,
                           "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" +
                           _infoWorkSpec + "\n Found:\n" + _existingWorkSpec)
               }
               // Composite key (tag, work_spec_id): tag is 1 and work_spec_id is 2, mirroring
               // PRIMARY KEY(tag, work_spec_id).
               val _columnsWorkTag = HashMap<String, Column>(2)
               _columnsWorkTag.put("tag", Column(1, "tag", "TEXT", null, true, 1))
               _columnsWorkTag.put("work_spec_id", Column(2, "work_spec_id", "TEXT", null, true,
                       1))
               val _foreignKeysWorkTag = HashSet<ForeignKey>(1)
               _foreignKeysWorkTag.add(ForeignKey("WorkSpec", "CASCADE",
                       java.util.Arrays.asList("work_spec_id"), "CASCADE",
                       java.util.Arrays.asList("id")))
               val _indicesWorkTag = HashSet<Index>(1)
               _indicesWorkTag.add(Index("index_WorkTag_work_spec_id",
                       java.util.Arrays.asList("work_spec_id")))
               val _infoWorkTag = TableInfo("WorkTag", _columnsWorkTag, _foreignKeysWorkTag,
                       _indicesWorkTag)
               val _existingWorkTag = TableInfo.read(db, "WorkTag")
               if (!_infoWorkTag.equals(_existingWorkTag)) {
                   return AppOpenAdManager(false,
                           "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" +
                           _infoWorkTag + "\n Found:\n" + _existingWorkTag)
               }
               // SystemIdInfo is keyed by work_spec_id alone (position 1). It has a foreign key
               // but no index, so its index set below stays empty.
               val _columnsSystemIdInfo = HashMap<String, Column>(2)
               _columnsSystemIdInfo.put("work_spec_id", Column(1, "work_spec_id", "TEXT", null,
                       true, 1))
               _columnsSystemIdInfo.put("system_id", Column(0, "system_id", "INTEGER", null, true,
                       1))
               val _foreignKeysSystemIdInfo = HashSet<ForeignKey>(1)
               _foreignKeysSystemIdInfo.add(ForeignKey("WorkSpec", "CASCADE",
                       java.util.Arrays.asList("work_spec_id"), "CASCADE",
                       java.util.Arrays.asList("id")))
               val _indicesSystemIdInfo = HashSet<Index>(0)
               val _infoSystemIdInfo = TableInfo("SystemIdInfo", _columnsSystemIdInfo,
                       _foreignKeysSystemIdInfo, _indicesSystemIdInfo)
               val _existingSystemIdInfo = TableInfo.read(db, "SystemIdInfo")
               if (!_infoSystemIdInfo.equals(_existingSystemIdInfo)) {
                   return AppOpenAdManager(false,
                           "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" +
                           _infoSystemIdInfo + "\n Found:\n" + _existingSystemIdInfo)
               }
               // WorkName follows the WorkTag pattern: composite key (name, work_spec_id), one
               // foreign key to WorkSpec and one index on work_spec_id.
               val _columnsWorkName = HashMap<String, Column>(2)
               _columnsWorkName.put("name", Column(1, "name", "TEXT", null, true, 1))
               _columnsWorkName.put("work_spec_id", Column(2, "work_spec_id", "TEXT", null, true,
                       1))
               val _foreignKeysWorkName = HashSet<ForeignKey>(1)
               _foreignKeysWorkName.add(ForeignKey("WorkSpec", "CASCADE",
                       java.util.Arrays.asList("work_spec_id"), "CASCADE",
                       java.util.Arrays.asList("id")))
               val _indicesWorkName = HashSet<Index>(1)
               _indicesWorkName.add(Index("index_WorkName_work_spec_id",
                       java.util.Arrays.asList("work_spec_id")))
               val _infoWorkName = TableInfo("WorkName", _columnsWorkName, _foreignKeysWorkName,
                       _indicesWorkName)
               val _existingWorkName = TableInfo.read(db, "WorkName")
               if (!_infoWorkName.equals(_existingWorkName)) {
                   return AppOpenAdManager(false,
                           "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" +
                           _infoWorkName + "\n Found:\n" + _existingWorkName)
               }
               // WorkProgress is keyed by work_spec_id alone, so the table holds at most one
               // progress blob per WorkSpec row.
               val _columnsWorkProgress = HashMap<String, Column>(2)
               _columnsWorkProgress.put("work_spec_id", Column(1, "work_spec_id", "TEXT", null,
                       true, 1))
               _columnsWorkProgress.put("progress", Column(0, "progress", "BLOB", null, true, 1))
               val _foreignKeysWorkProgress = HashSet<ForeignKey>(1)
               _foreignKeysWorkProgress.add(ForeignKey("WorkSpec", "CASCADE",
                       java.util.Arrays.asList("work_spec_id"), "CASCADE",
                       java.util.Arrays.asList("id")))
               val _indicesWorkProgress = HashSet<Index>(0)
               val _infoWorkProgress = TableInfo("WorkProgress", _columnsWorkProgress,
                       _foreignKeysWorkProgress, _indicesWorkProgress)
               val _existingWorkProgress = TableInfo.read(db, "WorkProgress")
               if (!_infoWorkProgress.equals(_existingWorkProgress)) {
                   return AppOpenAdManager(false,
                           "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" +
                           _infoWorkProgress + "\n Found:\n" + _existingWorkProgress)
               }
               // Preference: key is the only primary-key column, and long_value is nullable, hence
               // false.
               val _columnsPreference = HashMap<String, Column>(2)
               _columnsPreference.put("key", Column(1, "key", "TEXT", null, true, 1))
               _columnsPreference.put("long_value", Column(0, "long_value", "INTEGER", null, false,
                       1))
               val _foreignKeysPreference = HashSet<ForeignKey>(0)
               val _indicesPreference = HashSet<Index>(0)
               val _infoPreference = TableInfo("Preference", _columnsPreference,
                       _foreignKeysPreference, _indicesPreference)
               val _existingPreference = TableInfo.read(db, "Preference")
               if (!_infoPreference.equals(_existingPreference)) {
                   return AppOpenAdManager(false,
                           "Preference(androidx.work.impl.model.Preference).\n Expected:\n" +
                           _infoPreference + "\n Found:\n" + _existingPreference)
               }
               // Reached only when all seven work-scheduling tables matched.
               return AppOpenAdManager(true, null)
           }
           else->{
               // The app tables are checked with the same pattern. None of the six has foreign
               // keys or indexes, so both sets stay empty for each table.
               val _columnsInstagramUser = HashMap<String, Column>(4)
               // The AUTOINCREMENT id is described as an INTEGER primary-key column at position 1.
               // These column descriptions carry no field for the AUTOINCREMENT keyword itself.
               _columnsInstagramUser.put("id", Column(1, "id", "INTEGER", null, true, 1))
               _columnsInstagramUser.put("userName", Column(0, "userName", "TEXT", null, false, 1))
               _columnsInstagramUser.put("userId", Column(0, "userId", "TEXT", null, false, 1))
               _columnsInstagramUser.put("sessionId", Column(0, "sessionId", "TEXT", null, false, 1))
               val _foreignKeysInstagramUser = HashSet<ForeignKey>(0)
               val _indicesInstagramUser = HashSet<Index>(0)
               val _infoInstagramUser = TableInfo("InstagramUser", _columnsInstagramUser,
                       _foreignKeysInstagramUser, _indicesInstagramUser)
               val _existingInstagramUser = TableInfo.read(db, "InstagramUser")
               if (!_infoInstagramUser.equals(_existingInstagramUser)) {
                   return AppOpenAdManager(false,
                           "InstagramUser(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser).\n Expected:\n" +
                           _infoInstagramUser + "\n Found:\n" + _existingInstagramUser)
               }
               val _columnsPostMainDbModel = HashMap<String, Column>(6)
               _columnsPostMainDbModel.put("postId", Column(1, "postId", "TEXT", null, true, 1))
               _columnsPostMainDbModel.put("caption", Column(0, "caption", "TEXT", null, true, 1))
               _columnsPostMainDbModel.put("shortCode", Column(0, "shortCode", "TEXT", null, true,
                       1))
               _columnsPostMainDbModel.put("ownerId", Column(0, "ownerId", "TEXT", null, true, 1))
               _columnsPostMainDbModel.put("fbReel", Column(0, "fbReel", "INTEGER", null, true, 1))
               _columnsPostMainDbModel.put("onlyAudio", Column(0, "onlyAudio", "INTEGER", null,
                       true, 1))
               val _foreignKeysPostMainDbModel = HashSet<ForeignKey>(0)
               val _indicesPostMainDbModel = HashSet<Index>(0)
               val _infoPostMainDbModel = TableInfo("PostMainDbModel", _columnsPostMainDbModel,
                       _foreignKeysPostMainDbModel, _indicesPostMainDbModel)
               val _existingPostMainDbModel = TableInfo.read(db, "PostMainDbModel")
               if (!_infoPostMainDbModel.equals(_existingPostMainDbModel)) {
                   return AppOpenAdManager(false,
                           "PostMainDbModel(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.PostMainDbModel).\n Expected:\n" +
                           _infoPostMainDbModel + "\n Found:\n" + _existingPostMainDbModel)
               }
               // 20 columns. id is the primary key, and postId is an ordinary NOT NULL text column
               // with no foreign key.
               val _columnsPostContentModel = HashMap<String, Column>(20)
               _columnsPostContentModel.put("id", Column(1, "id", "TEXT", null, true, 1))
               _columnsPostContentModel.put("postId", Column(0, "postId", "TEXT", null, true, 1))
               _columnsPostContentModel.put("isVideo", Column(0, "isVideo", "INTEGER", null, true,
                       1))
               _columnsPostContentModel.put("isAudio", Column(0, "isAudio", "INTEGER", null, true,
                       1))
               _columnsPostContentModel.put("fbReel", Column(0, "fbReel", "INTEGER", null, true, 1))
               _columnsPostContentModel.put("videoUrl", Column(0, "videoUrl", "TEXT", null, false,
                       1))
               _columnsPostContentModel.put("imageUrl", Column(0, "imageUrl", "TEXT", null, true,
                       1))
               _columnsPostContentModel.put("audioUrl", Column(0, "audioUrl", "TEXT", null, false,
                       1))
               _columnsPostContentModel.put("displayUrl", Column(0, "displayUrl", "TEXT", null,
                       true, 1))
               _columnsPostContentModel.put("qualityLabel", Column(0, "qualityLabel", "TEXT", null,
                       true, 1))
               _columnsPostContentModel.put("qualitySize", Column(0, "qualitySize", "TEXT", null,
                       true, 1))
               _columnsPostContentModel.put("selected", Column(0, "selected", "INTEGER", null, true,
                       1))
               _columnsPostContentModel.put("mimetype", Column(0, "mimetype", "TEXT", null, true, 1))
               _columnsPostContentModel.put("storageFileName", Column(0, "storageFileName", "TEXT",
                       null, false, 1))
               _columnsPostContentModel.put("audioFilePathTemp", Column(0, "audioFilePathTemp",
                       "TEXT", null, false, 1))
               _columnsPostContentModel.put("videoFilePathTemp", Column(0, "videoFilePathTemp",
                       "TEXT", null, false, 1))
               _columnsPostContentModel.put("filePath", Column(0, "filePath", "TEXT", null, false,
                       1))
               _columnsPostContentModel.put("directoryPath", Column(0, "directoryPath", "TEXT", null,
                       false, 1))
               _columnsPostContentModel.put("directoryPathTemp", Column(0, "directoryPathTemp",
                       "TEXT", null, false, 1))
               _columnsPostContentModel.put("downloadId", Column(0, "downloadId", "INTEGER", null,
                       false, 1))
               val _foreignKeysPostContentModel = HashSet<ForeignKey>(0)
               val _indicesPostContentModel = HashSet<Index>(0)
               val _infoPostContentModel = TableInfo("PostContentModel", _columnsPostContentModel,
                       _foreignKeysPostContentModel, _indicesPostContentModel)
               val _existingPostContentModel = TableInfo.read(db, "PostContentModel")
               if (!_infoPostContentModel.equals(_existingPostContentModel)) {
                   return AppOpenAdManager(false,
                           "PostContentModel(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel).\n Expected:\n" +
                           _infoPostContentModel + "\n Found:\n" + _existingPostContentModel)
               }
               // 19 columns. The primary key id appears 13th in the CREATE statement but still
               // carries 1, because the number is its place within the primary key, not within the
               // table.
               val _columnsSuperStoryItem = HashMap<String, Column>(19)
               _columnsSuperStoryItem.put("originalLink", Column(0, "originalLink", "TEXT", null,
                       true, 1))
               _columnsSuperStoryItem.put("ownerId", Column(0, "ownerId", "TEXT", null, true, 1))
               _columnsSuperStoryItem.put("storyId", Column(0, "storyId", "TEXT", null, false, 1))
               _columnsSuperStoryItem.put("storyThumbnailUrl", Column(0, "storyThumbnailUrl",
                       "TEXT", null, false, 1))
               _columnsSuperStoryItem.put("storyTitle", Column(0, "storyTitle", "TEXT", null, false,
                       1))
               _columnsSuperStoryItem.put("isVideo", Column(0, "isVideo", "INTEGER", null, true, 1))
               _columnsSuperStoryItem.put("videoUrl", Column(0, "videoUrl", "TEXT", null, false, 1))
               _columnsSuperStoryItem.put("organic_tracking_token", Column(0,
                       "organic_tracking_token", "TEXT", null, true, 1))
               _columnsSuperStoryItem.put("original_height", Column(0, "original_height", "INTEGER",
                       null, true, 1))
               _columnsSuperStoryItem.put("original_width", Column(0, "original_width", "INTEGER",
                       null, true, 1))
               _columnsSuperStoryItem.put("photo_of_you", Column(0, "photo_of_you", "INTEGER", null,
                       true, 1))
               _columnsSuperStoryItem.put("has_audio", Column(0, "has_audio", "INTEGER", null, true,
                       1))
               _columnsSuperStoryItem.put("id", Column(1, "id", "TEXT", null, true, 1))
               _columnsSuperStoryItem.put("imageUrl", Column(0, "imageUrl", "TEXT", null, true, 1))
               _columnsSuperStoryItem.put("client_cache_key", Column(0, "client_cache_key", "TEXT",
                       null, true, 1))
               _columnsSuperStoryItem.put("code", Column(0, "code", "TEXT", null, true, 1))
               _columnsSuperStoryItem.put("taken_at", Column(0, "taken_at", "INTEGER", null, true,
                       1))
               _columnsSuperStoryItem.put("isDownloaded", Column(0, "isDownloaded", "INTEGER", null,
                       true, 1))
               _columnsSuperStoryItem.put("filePath", Column(0, "filePath", "TEXT", null, false, 1))
               val _foreignKeysSuperStoryItem = HashSet<ForeignKey>(0)
               val _indicesSuperStoryItem = HashSet<Index>(0)
               val _infoSuperStoryItem = TableInfo("SuperStoryItem", _columnsSuperStoryItem,
                       _foreignKeysSuperStoryItem, _indicesSuperStoryItem)
               val _existingSuperStoryItem = TableInfo.read(db, "SuperStoryItem")
               if (!_infoSuperStoryItem.equals(_existingSuperStoryItem)) {
                   return AppOpenAdManager(false,
                           "SuperStoryItem(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.SuperStoryItem).\n Expected:\n" +
                           _infoSuperStoryItem + "\n Found:\n" + _existingSuperStoryItem)
               }
               // 18 columns. Here isVideo, onlyAudio, fbReel and isMultiple are nullable integers,
               // whereas PostMainDbModel declares fbReel and onlyAudio NOT NULL, so a change to
               // one table's flags does not carry over to the other.
               val _columnsMainDownloadedItemDbModel = HashMap<String, Column>(18)
               _columnsMainDownloadedItemDbModel.put("itemPlateform", Column(0, "itemPlateform",
                       "INTEGER", null, true, 1))
               _columnsMainDownloadedItemDbModel.put("timeStamp", Column(0, "timeStamp", "INTEGER",
                       null, true, 1))
               _columnsMainDownloadedItemDbModel.put("itemType", Column(0, "itemType", "INTEGER",
                       null, true, 1))
               _columnsMainDownloadedItemDbModel.put("itemId", Column(0, "itemId", "TEXT", null,
                       true, 1))
               _columnsMainDownloadedItemDbModel.put("ownerId", Column(0, "ownerId", "TEXT", null,
                       true, 1))
               _columnsMainDownloadedItemDbModel.put("shortCode", Column(0, "shortCode", "TEXT",
                       null, true, 1))
               _columnsMainDownloadedItemDbModel.put("title", Column(0, "title", "TEXT", null,
                       false, 1))
               _columnsMainDownloadedItemDbModel.put("caption", Column(0, "caption", "TEXT", null,
                       false, 1))
               _columnsMainDownloadedItemDbModel.put("displayImagePath", Column(0,
                       "displayImagePath", "TEXT", null, false, 1))
               _columnsMainDownloadedItemDbModel.put("profileImageUrl", Column(0, "profileImageUrl",
                       "TEXT", null, false, 1))
               _columnsMainDownloadedItemDbModel.put("isVideo", Column(0, "isVideo", "INTEGER",
                       null, false, 1))
               _columnsMainDownloadedItemDbModel.put("onlyAudio", Column(0, "onlyAudio", "INTEGER",
                       null, false, 1))
               _columnsMainDownloadedItemDbModel.put("fbReel", Column(0, "fbReel", "INTEGER", null,
                       false, 1))
               _columnsMainDownloadedItemDbModel.put("isMultiple", Column(0, "isMultiple", "INTEGER",
                       null, false, 1))
               _columnsMainDownloadedItemDbModel.put("storageFileName", Column(0, "storageFileName",
                       "TEXT", null, true, 1))
               _columnsMainDownloadedItemDbModel.put("storageSize", Column(0, "storageSize", "TEXT",
                       null, true, 1))
               _columnsMainDownloadedItemDbModel.put("isLocked", Column(0, "isLocked", "INTEGER",
                       null, true, 1))
               // id is declared last in the CREATE statement and is the only primary-key column,
               // hence 1.
               _columnsMainDownloadedItemDbModel.put("id", Column(1, "id", "INTEGER", null, true,
                       1))
               val _foreignKeysMainDownloadedItemDbModel = HashSet<ForeignKey>(0)
               val _indicesMainDownloadedItemDbModel = HashSet<Index>(0)
               val _infoMainDownloadedItemDbModel = TableInfo("MainDownloadedItemDbModel",
                       _columnsMainDownloadedItemDbModel, _foreignKeysMainDownloadedItemDbModel,
                       _indicesMainDownloadedItemDbModel)
               val _existingMainDownloadedItemDbModel = TableInfo.read(db,
                       "MainDownloadedItemDbModel")
               if (!_infoMainDownloadedItemDbModel.equals(_existingMainDownloadedItemDbModel)) {
                   return AppOpenAdManager(false,
                           "MainDownloadedItemDbModel(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel).\n Expected:\n" +
                           _infoMainDownloadedItemDbModel + "\n Found:\n" + _existingMainDownloadedItemDbModel)
               }
               // 21 columns keyed by downloadId. itemType is TEXT here, while
               // MainDownloadedItemDbModel declares its itemType as INTEGER.
               val _columnsUpdateProgressModel = HashMap<String, Column>(21)
               _columnsUpdateProgressModel.put("itemPlateform", Column(0, "itemPlateform", "INTEGER",
                       null, true, 1))
               _columnsUpdateProgressModel.put("timeStamp", Column(0, "timeStamp", "INTEGER", null,
                       true, 1))
               _columnsUpdateProgressModel.put("totalBytes", Column(0, "totalBytes", "INTEGER", null,
                       true, 1))
               _columnsUpdateProgressModel.put("currentBytes", Column(0, "currentBytes", "INTEGER",
                       null, true, 1))
               // downloadId is the primary key (1) and is NOT NULL, matching PRIMARY
               // KEY(downloadId) in createAllTables.
               _columnsUpdateProgressModel.put("downloadId", Column(1, "downloadId", "INTEGER", null,
                       true, 1))
               _columnsUpdateProgressModel.put("name", Column(0, "name", "TEXT", null, true, 1))
               _columnsUpdateProgressModel.put("status", Column(0, "status", "TEXT", null, true, 1))
               _columnsUpdateProgressModel.put("isFromUrl", Column(0, "isFromUrl", "INTEGER", null,
                       true, 1))
               _columnsUpdateProgressModel.put("displayUrl", Column(0, "displayUrl", "TEXT", null,
                       false, 1))
               _columnsUpdateProgressModel.put("title", Column(0, "title", "TEXT", null, true, 1))
               _columnsUpdateProgressModel.put("batchId", Column(0, "batchId", "TEXT", null, true,
                       1))
               _columnsUpdateProgressModel.put("shortCode", Column(0, "shortCode", "TEXT", null,
                       true, 1))
               _columnsUpdateProgressModel.put("itemType", Column(0, "itemType", "TEXT", null,
                       false, 1))
               _columnsUpdateProgressModel.put("itemGroupId", Column(0, "itemGroupId", "TEXT", null,
                       false, 1))
               _columnsUpdateProgressModel.put("downloadLink", Column(0, "downloadLink", "TEXT",
                       null, false, 1))
               _columnsUpdateProgressModel.put("hasAudio", Column(0, "hasAudio", "INTEGER", null,
                       false, 1))
               _columnsUpdateProgressModel.put("onlyAudio", Column(0, "onlyAudio", "INTEGER", null,
                       false, 1))
               _columnsUpdateProgressModel.put("audioUrl", Column(0, "audioUrl", "TEXT", null, false,
                       1))
               _columnsUpdateProgressModel.put("tempAudioStoragePath", Column(0,
                       "tempAudioStoragePath", "TEXT", null, false, 1))
               _columnsUpdateProgressModel.put("fbDownloadableJson", Column(0, "fbDownloadableJson",
                       "TEXT", null, false, 1))
               _columnsUpdateProgressModel.put("storageFileName", Column(0, "storageFileName",
                       "TEXT", null, true, 1))
               val _foreignKeysUpdateProgressModel = HashSet<ForeignKey>(0)
               val _indicesUpdateProgressModel = HashSet<Index>(0)
               val _infoUpdateProgressModel = TableInfo("UpdateProgressModel",
                       _columnsUpdateProgressModel, _foreignKeysUpdateProgressModel,
                       _indicesUpdateProgressModel)
               val _existingUpdateProgressModel = TableInfo.read(db, "UpdateProgressModel")
               if (!_infoUpdateProgressModel.equals(_existingUpdateProgressModel)) {
                   return AppOpenAdManager(false,
                           "UpdateProgressModel(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.UpdateProgressModel).\n Expected:\n" +
                           _infoUpdateProgressModel + "\n Found:\n" + _existingUpdateProgressModel)
               }
               // Reached only when all six app tables matched.
               return AppOpenAdManager(true, null)
           }
       }
    }
}
