/*
 * Reads and writes the app's Room tables for downloaded items, posts, post contents and download
 * progress. Each blocking query binds its arguments by 1-based position and runs through
 * DBUtil.query. It then closes the cursor and releases the pooled RoomSQLiteQuery in a finally
 * block, so a failing read still returns both. Each blocking update acquires a shared statement
 * built in the constructor, binds it, runs it inside a transaction and releases it afterwards.
 * Suspending and observing methods only bind arguments here, then pass this DAO and the query or
 * values to a callable that Room runs later.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.AppDatabase;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.PostMainDbModel;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.UpdateProgressModel;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;

/**
 * DAO over the Room database. The blocking methods assert they are not running inside a suspending
 * transaction, and the methods that take a Continuation hand their work to CoroutinesRoom instead.
 */
public final class DownloadDao extends AppDao {
    /**
     * Database handle behind every query, transaction and invalidation tracker below; the same
     * instance is passed to each adapter and statement built in the constructor.
     */
    public final RoomDatabase db;
    // entity adapters, named after the kind passed to their constructor
    public final MultiEntityInsertAdapter adapter0;
    public final MultiEntityInsertAdapter adapter1;
    public final MultiEntityInsertAdapter adapter2;
    public final MultiEntityInsertAdapter adapter3;
    public final MultiEntityInsertAdapter adapter4;
    public final MultiEntityInsertAdapter adapter5;
    // shared statements, named after the kind passed to their constructor
    public final DaoStatement statement15;
    /**
     * Shared statement of kind 0, used by updateItemStatus, which binds the id at position 1 and
     * the value at position 2.
     */
    public final DaoStatement updateItemStatusStatement;
    public final DaoStatement statement1;
    public final DaoStatement statement3;
    public final DaoStatement statement4;
    public final DaoStatement statement6;
    public final DaoStatement statement7;
    public final DaoStatement statement9;
    public final DaoStatement statement11;
    public final DaoStatement statement12;
    /**
     * Shared statement of kind 13, used by updateDownloadTime, which binds the id at position 1
     * and the time at position 2.
     */
    public final DaoStatement updateDownloadTimeStatement;
    public final DaoStatement statement14;
    public final DaoStatement deleteAllStatement;

    /**
     * Builds six insert adapters and the shared statements, giving each the same database and a
     * kind number. Statements are created once here and reused through acquire and release rather
     * than rebuilt on each call.
     */
    public DownloadDao(AppDatabase database) {
        super(database);
        db = database;
        adapter0 = new MultiEntityInsertAdapter(database, 0);
        adapter1 = new MultiEntityInsertAdapter(database, 1);
        adapter2 = new MultiEntityInsertAdapter(database, 2);
        adapter3 = new MultiEntityInsertAdapter(database, 3);
        adapter4 = new MultiEntityInsertAdapter(database, 4);
        adapter5 = new MultiEntityInsertAdapter(database, 5);
        statement15 = new DaoStatement(database, 15);
        deleteAllStatement = new DaoStatement(database, 18);
        new DaoStatement(database, 16);
        new DaoStatement(database, 17);
        updateItemStatusStatement = new DaoStatement(database, 0);
        statement1 = new DaoStatement(database, 1);
        new DaoStatement(database, 2);
        statement3 = new DaoStatement(database, 3);
        statement4 = new DaoStatement(database, 4);
        new DaoStatement(database, 5);
        statement6 = new DaoStatement(database, 6);
        statement7 = new DaoStatement(database, 7);
        new DaoStatement(database, 8);
        statement9 = new DaoStatement(database, 9);
        new DaoStatement(database, 10);
        statement11 = new DaoStatement(database, 11);
        statement12 = new DaoStatement(database, 12);
        updateDownloadTimeStatement = new DaoStatement(database, 13);
        statement14 = new DaoStatement(database, 14);
    }

    /**
     * Runs the insert callable (kind 3, holding the items array) through CoroutinesRoom with
     * inTransaction true, so the items are written inside one transaction. The Object result
     * follows the Kotlin suspend convention: it is either the callable's result or the suspension
     * marker for the caller's coroutine.
     */
    public final Object insertItems(MainDownloadedItemDbModel[] downloadedItems, Continuation continuation) {
        DaoWriteCallable callable = new DaoWriteCallable(this, downloadedItems, 3);
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }

    public final void updateDownloadTime(String id, long time) {
        RoomDatabase database = db;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = updateDownloadTimeStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // A null id is bound as SQL NULL instead of being passed to bindString.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        statement.bindLong(2, time);
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the change back.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Returns whether a PostMainDbModel row matches. The SQL is the EXISTS prefix plus one
     * placeholder per argument plus ")", so existsPost("a") yields "...WHERE postId = ?)" with "a"
     * bound at index 1.
     */
    public final boolean existsPost(String... postIds) {
        StringBuilder builder = new StringBuilder("Select EXISTS(SELECT * FROM PostMainDbModel WHERE postId = ");
        int count = postIds.length;
        // appendPlaceholders writes count comma-separated question marks, and acquire is given the
        // same count so every bound index has a slot.
        StringUtil.appendPlaceholders(builder, count);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count);
        int index = 1;
        // Arguments are bound in order from index 1, and a null argument is bound as SQL NULL.
        for (String postId : postIds) {
            if (postId == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, postId);
            }
            index++;
        }
        RoomDatabase database = db;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // EXISTS yields one row holding 0 or 1; an empty cursor also yields false.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The invalidation tracker re-runs the callable of kind 2 whenever the
     * MainDownloadedItemDbModel table is invalidated, so observers receive the unlocked rows again
     * after each change.
     */
    public final LiveData observeUnlockedItems() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from MainDownloadedItemDbModel where isLocked=0", 0);
        return db.getInvalidationTracker().createLiveData(new String[]{"MainDownloadedItemDbModel"}, new ItemQueryCallable(this, query, 2));
    }

    /**
     * Finds an item whose shortCode or itemId equals code. The same value is bound to both
     * placeholders, so "abc" matches a row with shortCode "abc" or one with itemId "abc".
     */
    public final Object getItemByCode(String code, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from MainDownloadedItemDbModel where shortCode= ? or itemId=?", 2);
        if (code == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, code);
        }
        if (code == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, code);
        }
        // The CancellationSignal lets Room cancel the running query when the caller's coroutine is
        // cancelled. inTransaction is false because this is a read.
        CancellationSignal signal = new CancellationSignal();
        ItemQueryCallable callable = new ItemQueryCallable(this, query, 6);
        return CoroutinesRoom.execute(db, false, signal, callable, continuation);
    }

    /**
     * Loads PostContentModel rows through a callable of kind 0, binding each id in order from
     * index 1 as existsPost does.
     */
    public final Object getPostContents(String[] postIds, Continuation continuation) {
        StringBuilder builder = new StringBuilder("Select * from PostContentModel where postId=");
        int count = postIds.length;
        StringUtil.appendPlaceholders(builder, count);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count);
        int index = 1;
        for (String postId : postIds) {
            if (postId == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, postId);
            }
            index++;
        }
        CancellationSignal signal = new CancellationSignal();
        ItemQueryCallable callable = new ItemQueryCallable(this, query, 0);
        return CoroutinesRoom.execute(db, false, signal, callable, continuation);
    }

    /**
     * Returns the first matching PostMainDbModel row, or null when the cursor is empty; any
     * further rows are ignored.
     */
    public final PostMainDbModel getPostById(String... postIds) {
        StringBuilder builder = new StringBuilder("Select * from PostMainDbModel where postId=");
        int count = postIds.length;
        StringUtil.appendPlaceholders(builder, count);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count);
        int index = 1;
        for (String postId : postIds) {
            if (postId == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, postId);
            }
            index++;
        }
        RoomDatabase database = db;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        PostMainDbModel model;
        try {
            // Each index below is computed from the cursor and the column name before moveToFirst,
            // and only these indices are used to read the row.
            int postIdIndex = com.bumptech.glide.f_2.l(cursor, "postId");
            int captionIndex = com.bumptech.glide.f_2.l(cursor, "caption");
            int shortCodeIndex = com.bumptech.glide.f_2.l(cursor, "shortCode");
            int ownerIdIndex = com.bumptech.glide.f_2.l(cursor, "ownerId");
            int fbReelIndex = com.bumptech.glide.f_2.l(cursor, "fbReel");
            int onlyAudioIndex = com.bumptech.glide.f_2.l(cursor, "onlyAudio");
            model = null;
            if (cursor.moveToFirst()) {
                // Text columns are null-checked so a stored NULL becomes a Java null. fbReel and
                // onlyAudio are read as integers, and any nonzero value maps to true.
                String postId = cursor.isNull(postIdIndex) ? null : cursor.getString(postIdIndex);
                String caption = cursor.isNull(captionIndex) ? null : cursor.getString(captionIndex);
                String shortCode = cursor.isNull(shortCodeIndex) ? null : cursor.getString(shortCodeIndex);
                String ownerId = cursor.isNull(ownerIdIndex) ? null : cursor.getString(ownerIdIndex);
                boolean fbReel = cursor.getInt(fbReelIndex) != 0;
                boolean onlyAudio = cursor.getInt(onlyAudioIndex) != 0;
                model = new PostMainDbModel(postId, caption, shortCode, ownerId, fbReel, onlyAudio);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return model;
    }

    /**
     * Reads every UpdateProgressModel row into a list presized to the cursor's row count. An empty
     * table gives an empty list, not null.
     */
    public final ArrayList getAllProgress() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from UpdateProgressModel ", 0);
        RoomDatabase database = db;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<UpdateProgressModel> list;
        try {
            int itemPlateformIndex = com.bumptech.glide.f_2.l(cursor, "itemPlateform");
            int timeStampIndex = com.bumptech.glide.f_2.l(cursor, "timeStamp");
            int totalBytesIndex = com.bumptech.glide.f_2.l(cursor, "totalBytes");
            int currentBytesIndex = com.bumptech.glide.f_2.l(cursor, "currentBytes");
            int downloadIdIndex = com.bumptech.glide.f_2.l(cursor, "downloadId");
            int nameIndex = com.bumptech.glide.f_2.l(cursor, "name");
            int statusIndex = com.bumptech.glide.f_2.l(cursor, "status");
            int isFromUrlIndex = com.bumptech.glide.f_2.l(cursor, "isFromUrl");
            int displayUrlIndex = com.bumptech.glide.f_2.l(cursor, "displayUrl");
            int titleIndex = com.bumptech.glide.f_2.l(cursor, "title");
            int batchIdIndex = com.bumptech.glide.f_2.l(cursor, "batchId");
            int shortCodeIndex = com.bumptech.glide.f_2.l(cursor, "shortCode");
            int itemTypeIndex = com.bumptech.glide.f_2.l(cursor, "itemType");
            int itemGroupIdIndex = com.bumptech.glide.f_2.l(cursor, "itemGroupId");
            int downloadLinkIndex = com.bumptech.glide.f_2.l(cursor, "downloadLink");
            int hasAudioIndex = com.bumptech.glide.f_2.l(cursor, "hasAudio");
            int onlyAudioIndex = com.bumptech.glide.f_2.l(cursor, "onlyAudio");
            int audioUrlIndex = com.bumptech.glide.f_2.l(cursor, "audioUrl");
            int tempAudioStoragePathIndex = com.bumptech.glide.f_2.l(cursor, "tempAudioStoragePath");
            int fbDownloadableJsonIndex = com.bumptech.glide.f_2.l(cursor, "fbDownloadableJson");
            int storageFileNameIndex = com.bumptech.glide.f_2.l(cursor, "storageFileName");
            list = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once in cursor
            // order.
            while (cursor.moveToNext()) {
                int itemPlateform = cursor.getInt(itemPlateformIndex);
                long timeStamp = cursor.getLong(timeStampIndex);
                long totalBytes = cursor.getLong(totalBytesIndex);
                long currentBytes = cursor.getLong(currentBytesIndex);
                int downloadId = cursor.getInt(downloadIdIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                boolean isFromUrl = cursor.getInt(isFromUrlIndex) != 0;
                String displayUrl = cursor.isNull(displayUrlIndex) ? null : cursor.getString(displayUrlIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String batchId = cursor.isNull(batchIdIndex) ? null : cursor.getString(batchIdIndex);
                String shortCode = cursor.isNull(shortCodeIndex) ? null : cursor.getString(shortCodeIndex);
                String itemType = cursor.isNull(itemTypeIndex) ? null : cursor.getString(itemTypeIndex);
                String itemGroupId = cursor.isNull(itemGroupIdIndex) ? null : cursor.getString(itemGroupIdIndex);
                String downloadLink = cursor.isNull(downloadLinkIndex) ? null : cursor.getString(downloadLinkIndex);
                // hasAudio and onlyAudio stay nullable: a NULL column gives null, 0 gives false,
                // and any other value, such as 1 or 2, gives true.
                Integer hasAudioValue = cursor.isNull(hasAudioIndex) ? null : cursor.getInt(hasAudioIndex);
                Boolean hasAudio = hasAudioValue == null ? null : Boolean.valueOf(hasAudioValue.intValue() != 0);
                Integer onlyAudioValue = cursor.isNull(onlyAudioIndex) ? null : cursor.getInt(onlyAudioIndex);
                Boolean onlyAudio = onlyAudioValue == null ? null : Boolean.valueOf(onlyAudioValue.intValue() != 0);
                String audioUrl = cursor.isNull(audioUrlIndex) ? null : cursor.getString(audioUrlIndex);
                String tempAudioStoragePath = cursor.isNull(tempAudioStoragePathIndex) ? null : cursor.getString(tempAudioStoragePathIndex);
                String fbDownloadableJson = cursor.isNull(fbDownloadableJsonIndex) ? null : cursor.getString(fbDownloadableJsonIndex);
                String storageFileName = cursor.isNull(storageFileNameIndex) ? null : cursor.getString(storageFileNameIndex);
                // The constructor arguments are positional and follow the order of the reads
                // above, so the two must change together.
                list.add(new UpdateProgressModel(itemPlateform, timeStamp, totalBytes, currentBytes, downloadId, name, status,
                        isFromUrl, displayUrl, title, batchId, shortCode, itemType, itemGroupId, downloadLink, hasAudio, onlyAudio,
                        audioUrl, tempAudioStoragePath, fbDownloadableJson, storageFileName));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Blocking status update: id goes to position 1 through bindString and value to position 2 as
     * a long. The shared statement then runs in its own transaction and is released in finally, as
     * in updateDownloadTime.
     */
    public final void updateItemStatus(int value, String id) {
        RoomDatabase database = db;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.updateItemStatusStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindString(1, id);
        statement.bindLong(2, value);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Suspending status update: the id and value go to DaoUpdateCallable, which CoroutinesRoom
     * runs inside a transaction.
     */
    public final Object updateAsync(String id, int value, Continuation continuation) {
        DaoUpdateCallable callable = new DaoUpdateCallable(this, id, value);
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }
}
