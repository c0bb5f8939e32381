/*
 * Runs a prepared Room query against the DAO's database and turns the cursor rows into model
 * objects, picking the mapping from the integer type given at construction. call() is the Callable
 * entry point. For every type except 6 it goes through query(), which builds a list of
 * PostContentModel for type 0, MainDownloadedItemDbModel for types 1 to 5, and UpdateProgressModel
 * for any other type. Type 6 is read inside call() itself and gives one MainDownloadedItemDbModel
 * or null. Each read closes its cursor in a finally block. Types 0, 1 and 6 also release the query
 * there, while types 2, 3, 4, 5 and 7 leave the release to finalize().
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.UpdateProgressModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ItemQueryCallable implements Callable {
    // Selects which row mapping is used and whether the query is released after the read or on finalization
    public final int queryType;
    /**
     * Supplies the RoomDatabase through its db field. Every read opens its cursor on that
     * database.
     */
    public final DownloadDao database;
    /**
     * Prepared statement with its arguments already bound. Every branch runs this same object, so
     * it must still be unreleased when call() runs.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the three values as given, with no checks. An unknown type is not rejected here; it
     * later falls to the UpdateProgressModel mapping in query().
     */
    public ItemQueryCallable(DownloadDao database, RoomSQLiteQuery query, int queryType) {
        this.queryType = queryType;
        this.database = database;
        this.query = query;
    }

    // Releases the query for the types whose reads do not release it themselves
    @Override
    public final void finalize() throws Throwable {
        // The fields are copied into locals before the switch, in the same way as every read
        // method in this class.
        int queryType = this.queryType;
        RoomSQLiteQuery query = this.query;
        // Releases for types 2, 3, 4, 5 and 7. These are exactly the read paths whose finally
        // blocks only close the cursor. Types 0, 1 and 6 must not release here, because their
        // reads already did.
        switch (queryType) {
            case 2:
                query.release();
                return;
            case 3:
                query.release();
                return;
            case 4:
                query.release();
                return;
            case 5:
                query.release();
                return;
            case 7:
                query.release();
                return;
            default:
                // Types 0, 1, 6 and any other value only run the inherited finalizer, with no
                // release in this method.
                super.finalize();
                return;
        }
    }

    /**
     * Type 0 read. Each row becomes one PostContentModel, in cursor order. Text columns and
     * downloadId keep SQL NULL as Java null. isVideo, isAudio, fbReel and selected become plain
     * booleans that are true for any non-zero value. The cursor is closed and the query released
     * in finally, even if mapping a row throws.
     */
    private ArrayList queryPostContents() {
        RoomDatabase db = this.database.db;
        RoomSQLiteQuery query = this.query;
        // Passes false for the copy flag and no cancellation signal, so the cursor from the
        // database is read directly and the read cannot be cancelled from outside.
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // Each column name gets one index before the loop, and every row read below uses these
            // indexes. So the names must match the result set's column names exactly as spelled.
            int idIndex = com.bumptech.glide.f_2.l(cursor, "id");
            int postIdIndex = com.bumptech.glide.f_2.l(cursor, "postId");
            int isVideoIndex = com.bumptech.glide.f_2.l(cursor, "isVideo");
            int isAudioIndex = com.bumptech.glide.f_2.l(cursor, "isAudio");
            int fbReelIndex = com.bumptech.glide.f_2.l(cursor, "fbReel");
            int videoUrlIndex = com.bumptech.glide.f_2.l(cursor, "videoUrl");
            int imageUrlIndex = com.bumptech.glide.f_2.l(cursor, "imageUrl");
            int audioUrlIndex = com.bumptech.glide.f_2.l(cursor, "audioUrl");
            int displayUrlIndex = com.bumptech.glide.f_2.l(cursor, "displayUrl");
            int qualityLabelIndex = com.bumptech.glide.f_2.l(cursor, "qualityLabel");
            int qualitySizeIndex = com.bumptech.glide.f_2.l(cursor, "qualitySize");
            int selectedIndex = com.bumptech.glide.f_2.l(cursor, "selected");
            int mimetypeIndex = com.bumptech.glide.f_2.l(cursor, "mimetype");
            int storageFileNameIndex = com.bumptech.glide.f_2.l(cursor, "storageFileName");
            int audioFilePathTempIndex = com.bumptech.glide.f_2.l(cursor, "audioFilePathTemp");
            int videoFilePathTempIndex = com.bumptech.glide.f_2.l(cursor, "videoFilePathTemp");
            int filePathIndex = com.bumptech.glide.f_2.l(cursor, "filePath");
            int directoryPathIndex = com.bumptech.glide.f_2.l(cursor, "directoryPath");
            int directoryPathTempIndex = com.bumptech.glide.f_2.l(cursor, "directoryPathTemp");
            int downloadIdIndex = com.bumptech.glide.f_2.l(cursor, "downloadId");
            // The list is sized to the row count up front. A query with no rows returns an empty
            // list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and reports
            // whether a row exists. The loop therefore handles zero rows without a special case.
            while (cursor.moveToNext()) {
                // isNull is checked before getString so that SQL NULL is passed on explicitly as
                // Java null.
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String postId = cursor.isNull(postIdIndex) ? null : cursor.getString(postIdIndex);
                // fbReel starts true and is cleared only when the stored value is exactly 0. For
                // example, 0 gives false, while 1 or 2 gives true, the same rule as the != 0
                // checks beside it.
                boolean fbReel = true;
                boolean isVideo = cursor.getInt(isVideoIndex) != 0;
                boolean isAudio = cursor.getInt(isAudioIndex) != 0;
                if (cursor.getInt(fbReelIndex) == 0) {
                    fbReel = false;
                }
                // Arguments are positional and must follow PostContentModel's constructor order.
                // selected is read without a null check. downloadId is boxed only when present, so
                // a NULL stays null instead of becoming 0.
                arrayList.add(new PostContentModel(id, postId, isVideo, isAudio, fbReel, cursor.isNull(videoUrlIndex) ? null : cursor.getString(videoUrlIndex), cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex), cursor.isNull(audioUrlIndex) ? null : cursor.getString(audioUrlIndex), cursor.isNull(displayUrlIndex) ? null : cursor.getString(displayUrlIndex), cursor.isNull(qualityLabelIndex) ? null : cursor.getString(qualityLabelIndex), cursor.isNull(qualitySizeIndex) ? null : cursor.getString(qualitySizeIndex), cursor.getInt(selectedIndex) != 0, cursor.isNull(mimetypeIndex) ? null : cursor.getString(mimetypeIndex), cursor.isNull(storageFileNameIndex) ? null : cursor.getString(storageFileNameIndex), cursor.isNull(audioFilePathTempIndex) ? null : cursor.getString(audioFilePathTempIndex), cursor.isNull(videoFilePathTempIndex) ? null : cursor.getString(videoFilePathTempIndex), cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex), cursor.isNull(directoryPathIndex) ? null : cursor.getString(directoryPathIndex), cursor.isNull(directoryPathTempIndex) ? null : cursor.getString(directoryPathTempIndex), cursor.isNull(downloadIdIndex) ? null : Integer.valueOf(cursor.getInt(downloadIdIndex))));
            }
            // Returning from inside try still runs the finally block, so the caller gets the list
            // only after the cursor is closed and the query released.
            return arrayList;
        } finally {
            // The cursor is closed before the query is released. After release the query must not
            // be run again, so a type 0 instance reads once.
            cursor.close();
            query.release();
        }
    }

    /**
     * Type 1 read. Each row becomes a MainDownloadedItemDbModel. The cursor is closed and the
     * query released in finally, the same as in queryPostContents.
     */
    private ArrayList queryMainItems() {
        RoomDatabase db = this.database.db;
        RoomSQLiteQuery query = this.query;
        // Same cursor options as the other reads: no copy flag, no cancellation signal.
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // The column name itemPlateform is used as spelled. Changing it here without changing
            // the schema would break the lookup.
            int platformIndex = com.bumptech.glide.f_2.l(cursor, "itemPlateform");
            int timeStampIndex = com.bumptech.glide.f_2.l(cursor, "timeStamp");
            int itemTypeIndex = com.bumptech.glide.f_2.l(cursor, "itemType");
            int itemIdIndex = com.bumptech.glide.f_2.l(cursor, "itemId");
            int ownerIdIndex = com.bumptech.glide.f_2.l(cursor, "ownerId");
            int shortCodeIndex = com.bumptech.glide.f_2.l(cursor, "shortCode");
            int titleIndex = com.bumptech.glide.f_2.l(cursor, "title");
            int captionIndex = com.bumptech.glide.f_2.l(cursor, "caption");
            int displayImagePathIndex = com.bumptech.glide.f_2.l(cursor, "displayImagePath");
            int profileImageUrlIndex = com.bumptech.glide.f_2.l(cursor, "profileImageUrl");
            int isVideoIndex = com.bumptech.glide.f_2.l(cursor, "isVideo");
            int onlyAudioIndex = com.bumptech.glide.f_2.l(cursor, "onlyAudio");
            int fbReelIndex = com.bumptech.glide.f_2.l(cursor, "fbReel");
            int isMultipleIndex = com.bumptech.glide.f_2.l(cursor, "isMultiple");
            int storageFileNameIndex = com.bumptech.glide.f_2.l(cursor, "storageFileName");
            int storageSizeIndex = com.bumptech.glide.f_2.l(cursor, "storageSize");
            int isLockedIndex = com.bumptech.glide.f_2.l(cursor, "isLocked");
            int idIndex = com.bumptech.glide.f_2.l(cursor, "id");
            // Sized to the row count, so an empty result yields an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int platform = cursor.getInt(platformIndex);
                long timeStamp = cursor.getLong(timeStampIndex);
                int itemType = cursor.getInt(itemTypeIndex);
                String itemId = cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex);
                String ownerId = cursor.isNull(ownerIdIndex) ? null : cursor.getString(ownerIdIndex);
                String shortCode = cursor.isNull(shortCodeIndex) ? null : cursor.getString(shortCodeIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String caption = cursor.isNull(captionIndex) ? null : cursor.getString(captionIndex);
                String displayImagePath = cursor.isNull(displayImagePathIndex) ? null : cursor.getString(displayImagePathIndex);
                String profileImageUrl = cursor.isNull(profileImageUrlIndex) ? null : cursor.getString(profileImageUrlIndex);
                // isVideo, onlyAudio, fbReel and isMultiple are three-state values. They go
                // through a nullable Integer so that SQL NULL stays distinct from 0.
                Integer isVideoValue = cursor.isNull(isVideoIndex) ? null : Integer.valueOf(cursor.getInt(isVideoIndex));
                // Worked case: stored NULL gives null, 0 gives Boolean.FALSE, and 1 or any other
                // non-zero value gives Boolean.TRUE.
                Boolean isVideo = isVideoValue == null ? null : Boolean.valueOf(isVideoValue.intValue() != 0);
                Integer onlyAudioValue = cursor.isNull(onlyAudioIndex) ? null : Integer.valueOf(cursor.getInt(onlyAudioIndex));
                Boolean onlyAudio = onlyAudioValue == null ? null : Boolean.valueOf(onlyAudioValue.intValue() != 0);
                Integer fbReelValue = cursor.isNull(fbReelIndex) ? null : Integer.valueOf(cursor.getInt(fbReelIndex));
                Boolean fbReel = fbReelValue == null ? null : Boolean.valueOf(fbReelValue.intValue() != 0);
                Integer isMultipleValue = cursor.isNull(isMultipleIndex) ? null : Integer.valueOf(cursor.getInt(isMultipleIndex));
                Boolean isMultiple = isMultipleValue == null ? null : Boolean.valueOf(isMultipleValue.intValue() != 0);
                // isLocked becomes a plain boolean and id a long. Both are read with no null
                // check, unlike the four Boolean flags above.
                arrayList.add(new MainDownloadedItemDbModel(platform, timeStamp, itemType, itemId, ownerId, shortCode, title, caption, displayImagePath, profileImageUrl, isVideo, onlyAudio, fbReel, isMultiple, cursor.isNull(storageFileNameIndex) ? null : cursor.getString(storageFileNameIndex), cursor.isNull(storageSizeIndex) ? null : cursor.getString(storageSizeIndex), cursor.getInt(isLockedIndex) != 0, cursor.getLong(idIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            // Release happens here for type 1, which is why finalize() leaves type 1 to the
            // inherited finalizer.
            query.release();
        }
    }

    /**
     * Type 2 read. The row mapping is the same as queryMainItems, field for field, but the finally
     * block only closes the cursor. The query stays unreleased until finalize() handles type 2.
     */
    private ArrayList queryMainItemsRaw() {
        // Opens the cursor straight from the fields, without local copies. The options are the
        // same as in the other reads.
        Cursor cursor = DBUtil.query(this.database.db, this.query, false, null);
        try {
            int platformIndex = com.bumptech.glide.f_2.l(cursor, "itemPlateform");
            int timeStampIndex = com.bumptech.glide.f_2.l(cursor, "timeStamp");
            int itemTypeIndex = com.bumptech.glide.f_2.l(cursor, "itemType");
            int itemIdIndex = com.bumptech.glide.f_2.l(cursor, "itemId");
            int ownerIdIndex = com.bumptech.glide.f_2.l(cursor, "ownerId");
            int shortCodeIndex = com.bumptech.glide.f_2.l(cursor, "shortCode");
            int titleIndex = com.bumptech.glide.f_2.l(cursor, "title");
            int captionIndex = com.bumptech.glide.f_2.l(cursor, "caption");
            int displayImagePathIndex = com.bumptech.glide.f_2.l(cursor, "displayImagePath");
            int profileImageUrlIndex = com.bumptech.glide.f_2.l(cursor, "profileImageUrl");
            int isVideoIndex = com.bumptech.glide.f_2.l(cursor, "isVideo");
            int onlyAudioIndex = com.bumptech.glide.f_2.l(cursor, "onlyAudio");
            int fbReelIndex = com.bumptech.glide.f_2.l(cursor, "fbReel");
            int isMultipleIndex = com.bumptech.glide.f_2.l(cursor, "isMultiple");
            int storageFileNameIndex = com.bumptech.glide.f_2.l(cursor, "storageFileName");
            int storageSizeIndex = com.bumptech.glide.f_2.l(cursor, "storageSize");
            int isLockedIndex = com.bumptech.glide.f_2.l(cursor, "isLocked");
            int idIndex = com.bumptech.glide.f_2.l(cursor, "id");
            // An empty result gives an empty list. Each row adds exactly one model.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int platform = cursor.getInt(platformIndex);
                long timeStamp = cursor.getLong(timeStampIndex);
                int itemType = cursor.getInt(itemTypeIndex);
                String itemId = cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex);
                String ownerId = cursor.isNull(ownerIdIndex) ? null : cursor.getString(ownerIdIndex);
                String shortCode = cursor.isNull(shortCodeIndex) ? null : cursor.getString(shortCodeIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String caption = cursor.isNull(captionIndex) ? null : cursor.getString(captionIndex);
                String displayImagePath = cursor.isNull(displayImagePathIndex) ? null : cursor.getString(displayImagePathIndex);
                String profileImageUrl = cursor.isNull(profileImageUrlIndex) ? null : cursor.getString(profileImageUrlIndex);
                Integer isVideoValue = cursor.isNull(isVideoIndex) ? null : Integer.valueOf(cursor.getInt(isVideoIndex));
                Boolean isVideo = isVideoValue == null ? null : Boolean.valueOf(isVideoValue.intValue() != 0);
                Integer onlyAudioValue = cursor.isNull(onlyAudioIndex) ? null : Integer.valueOf(cursor.getInt(onlyAudioIndex));
                Boolean onlyAudio = onlyAudioValue == null ? null : Boolean.valueOf(onlyAudioValue.intValue() != 0);
                Integer fbReelValue = cursor.isNull(fbReelIndex) ? null : Integer.valueOf(cursor.getInt(fbReelIndex));
                Boolean fbReel = fbReelValue == null ? null : Boolean.valueOf(fbReelValue.intValue() != 0);
                Integer isMultipleValue = cursor.isNull(isMultipleIndex) ? null : Integer.valueOf(cursor.getInt(isMultipleIndex));
                Boolean isMultiple = isMultipleValue == null ? null : Boolean.valueOf(isMultipleValue.intValue() != 0);
                arrayList.add(new MainDownloadedItemDbModel(platform, timeStamp, itemType, itemId, ownerId, shortCode, title, caption, displayImagePath, profileImageUrl, isVideo, onlyAudio, fbReel, isMultiple, cursor.isNull(storageFileNameIndex) ? null : cursor.getString(storageFileNameIndex), cursor.isNull(storageSizeIndex) ? null : cursor.getString(storageSizeIndex), cursor.getInt(isLockedIndex) != 0, cursor.getLong(idIndex)));
            }
            return arrayList;
        } finally {
            // No release here. Adding one would mean removing type 2 from finalize(), so that the
            // query is not released twice.
            cursor.close();
        }
    }

    /**
     * Chooses the row mapping from queryType and returns a list. Types 0 to 2 go to the helper
     * methods. Types 3 to 5 map MainDownloadedItemDbModel inline. Every other value, including 6
     * and 7, maps UpdateProgressModel. When called through call(), type 6 never reaches this
     * method.
     */
    public final ArrayList query() {
        int queryType = this.queryType;
        RoomSQLiteQuery query = this.query;
        DownloadDao downloadDao = this.database;
        // The result depends only on queryType. Each branch opens its own cursor on the shared
        // query, so each call runs the statement once.
        switch (queryType) {
            // Type 0 is the only path that yields PostContentModel.
            case 0:
                return queryPostContents();
            case 1:
                // Types 1 and 2 map the same way. They differ only in whether the read releases
                // the query.
                return queryMainItems();
            case 2:
                return queryMainItemsRaw();
            // Types 3, 4 and 5 repeat the type 2 mapping inline: a list of
            // MainDownloadedItemDbModel, the cursor closed in finally, and the release left to
            // finalize().
            case 3: {
                // Same cursor options as every other read: no copy flag and no cancellation
                // signal.
                Cursor cursor = DBUtil.query(downloadDao.db, query, false, null);
                try {
                    int platformIndex = com.bumptech.glide.f_2.l(cursor, "itemPlateform");
                    int timeStampIndex = com.bumptech.glide.f_2.l(cursor, "timeStamp");
                    int itemTypeIndex = com.bumptech.glide.f_2.l(cursor, "itemType");
                    int itemIdIndex = com.bumptech.glide.f_2.l(cursor, "itemId");
                    int ownerIdIndex = com.bumptech.glide.f_2.l(cursor, "ownerId");
                    int shortCodeIndex = com.bumptech.glide.f_2.l(cursor, "shortCode");
                    int titleIndex = com.bumptech.glide.f_2.l(cursor, "title");
                    int captionIndex = com.bumptech.glide.f_2.l(cursor, "caption");
                    int displayImagePathIndex = com.bumptech.glide.f_2.l(cursor, "displayImagePath");
                    int profileImageUrlIndex = com.bumptech.glide.f_2.l(cursor, "profileImageUrl");
                    int isVideoIndex = com.bumptech.glide.f_2.l(cursor, "isVideo");
                    int onlyAudioIndex = com.bumptech.glide.f_2.l(cursor, "onlyAudio");
                    int fbReelIndex = com.bumptech.glide.f_2.l(cursor, "fbReel");
                    int isMultipleIndex = com.bumptech.glide.f_2.l(cursor, "isMultiple");
                    int storageFileNameIndex = com.bumptech.glide.f_2.l(cursor, "storageFileName");
                    int storageSizeIndex = com.bumptech.glide.f_2.l(cursor, "storageSize");
                    int isLockedIndex = com.bumptech.glide.f_2.l(cursor, "isLocked");
                    int idIndex = com.bumptech.glide.f_2.l(cursor, "id");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int platform = cursor.getInt(platformIndex);
                        long timeStamp = cursor.getLong(timeStampIndex);
                        int itemType = cursor.getInt(itemTypeIndex);
                        String itemId = cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex);
                        String ownerId = cursor.isNull(ownerIdIndex) ? null : cursor.getString(ownerIdIndex);
                        String shortCode = cursor.isNull(shortCodeIndex) ? null : cursor.getString(shortCodeIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String caption = cursor.isNull(captionIndex) ? null : cursor.getString(captionIndex);
                        String displayImagePath = cursor.isNull(displayImagePathIndex) ? null : cursor.getString(displayImagePathIndex);
                        String profileImageUrl = cursor.isNull(profileImageUrlIndex) ? null : cursor.getString(profileImageUrlIndex);
                        Integer isVideoValue = cursor.isNull(isVideoIndex) ? null : Integer.valueOf(cursor.getInt(isVideoIndex));
                        Boolean isVideo = isVideoValue == null ? null : Boolean.valueOf(isVideoValue.intValue() != 0);
                        Integer onlyAudioValue = cursor.isNull(onlyAudioIndex) ? null : Integer.valueOf(cursor.getInt(onlyAudioIndex));
                        Boolean onlyAudio = onlyAudioValue == null ? null : Boolean.valueOf(onlyAudioValue.intValue() != 0);
                        Integer fbReelValue = cursor.isNull(fbReelIndex) ? null : Integer.valueOf(cursor.getInt(fbReelIndex));
                        Boolean fbReel = fbReelValue == null ? null : Boolean.valueOf(fbReelValue.intValue() != 0);
                        Integer isMultipleValue = cursor.isNull(isMultipleIndex) ? null : Integer.valueOf(cursor.getInt(isMultipleIndex));
                        Boolean isMultiple = isMultipleValue == null ? null : Boolean.valueOf(isMultipleValue.intValue() != 0);
                        arrayList.add(new MainDownloadedItemDbModel(platform, timeStamp, itemType, itemId, ownerId, shortCode, title, caption, displayImagePath, profileImageUrl, isVideo, onlyAudio, fbReel, isMultiple, cursor.isNull(storageFileNameIndex) ? null : cursor.getString(storageFileNameIndex), cursor.isNull(storageSizeIndex) ? null : cursor.getString(storageSizeIndex), cursor.getInt(isLockedIndex) != 0, cursor.getLong(idIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
            // Same mapping and release rule as type 3. A change to the MainDownloadedItemDbModel
            // columns has to be made in every copy of this mapping in the class.
            case 4: {
                Cursor cursor = DBUtil.query(downloadDao.db, query, false, null);
                try {
                    int platformIndex = com.bumptech.glide.f_2.l(cursor, "itemPlateform");
                    int timeStampIndex = com.bumptech.glide.f_2.l(cursor, "timeStamp");
                    int itemTypeIndex = com.bumptech.glide.f_2.l(cursor, "itemType");
                    int itemIdIndex = com.bumptech.glide.f_2.l(cursor, "itemId");
                    int ownerIdIndex = com.bumptech.glide.f_2.l(cursor, "ownerId");
                    int shortCodeIndex = com.bumptech.glide.f_2.l(cursor, "shortCode");
                    int titleIndex = com.bumptech.glide.f_2.l(cursor, "title");
                    int captionIndex = com.bumptech.glide.f_2.l(cursor, "caption");
                    int displayImagePathIndex = com.bumptech.glide.f_2.l(cursor, "displayImagePath");
                    int profileImageUrlIndex = com.bumptech.glide.f_2.l(cursor, "profileImageUrl");
                    int isVideoIndex = com.bumptech.glide.f_2.l(cursor, "isVideo");
                    int onlyAudioIndex = com.bumptech.glide.f_2.l(cursor, "onlyAudio");
                    int fbReelIndex = com.bumptech.glide.f_2.l(cursor, "fbReel");
                    int isMultipleIndex = com.bumptech.glide.f_2.l(cursor, "isMultiple");
                    int storageFileNameIndex = com.bumptech.glide.f_2.l(cursor, "storageFileName");
                    int storageSizeIndex = com.bumptech.glide.f_2.l(cursor, "storageSize");
                    int isLockedIndex = com.bumptech.glide.f_2.l(cursor, "isLocked");
                    int idIndex = com.bumptech.glide.f_2.l(cursor, "id");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int platform = cursor.getInt(platformIndex);
                        long timeStamp = cursor.getLong(timeStampIndex);
                        int itemType = cursor.getInt(itemTypeIndex);
                        String itemId = cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex);
                        String ownerId = cursor.isNull(ownerIdIndex) ? null : cursor.getString(ownerIdIndex);
                        String shortCode = cursor.isNull(shortCodeIndex) ? null : cursor.getString(shortCodeIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String caption = cursor.isNull(captionIndex) ? null : cursor.getString(captionIndex);
                        String displayImagePath = cursor.isNull(displayImagePathIndex) ? null : cursor.getString(displayImagePathIndex);
                        String profileImageUrl = cursor.isNull(profileImageUrlIndex) ? null : cursor.getString(profileImageUrlIndex);
                        Integer isVideoValue = cursor.isNull(isVideoIndex) ? null : Integer.valueOf(cursor.getInt(isVideoIndex));
                        Boolean isVideo = isVideoValue == null ? null : Boolean.valueOf(isVideoValue.intValue() != 0);
                        Integer onlyAudioValue = cursor.isNull(onlyAudioIndex) ? null : Integer.valueOf(cursor.getInt(onlyAudioIndex));
                        Boolean onlyAudio = onlyAudioValue == null ? null : Boolean.valueOf(onlyAudioValue.intValue() != 0);
                        Integer fbReelValue = cursor.isNull(fbReelIndex) ? null : Integer.valueOf(cursor.getInt(fbReelIndex));
                        Boolean fbReel = fbReelValue == null ? null : Boolean.valueOf(fbReelValue.intValue() != 0);
                        Integer isMultipleValue = cursor.isNull(isMultipleIndex) ? null : Integer.valueOf(cursor.getInt(isMultipleIndex));
                        Boolean isMultiple = isMultipleValue == null ? null : Boolean.valueOf(isMultipleValue.intValue() != 0);
                        arrayList.add(new MainDownloadedItemDbModel(platform, timeStamp, itemType, itemId, ownerId, shortCode, title, caption, displayImagePath, profileImageUrl, isVideo, onlyAudio, fbReel, isMultiple, cursor.isNull(storageFileNameIndex) ? null : cursor.getString(storageFileNameIndex), cursor.isNull(storageSizeIndex) ? null : cursor.getString(storageSizeIndex), cursor.getInt(isLockedIndex) != 0, cursor.getLong(idIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
            // Same mapping and release rule as types 3 and 4. Only the cursor is closed here.
            case 5: {
                Cursor cursor = DBUtil.query(downloadDao.db, query, false, null);
                try {
                    int platformIndex = com.bumptech.glide.f_2.l(cursor, "itemPlateform");
                    int timeStampIndex = com.bumptech.glide.f_2.l(cursor, "timeStamp");
                    int itemTypeIndex = com.bumptech.glide.f_2.l(cursor, "itemType");
                    int itemIdIndex = com.bumptech.glide.f_2.l(cursor, "itemId");
                    int ownerIdIndex = com.bumptech.glide.f_2.l(cursor, "ownerId");
                    int shortCodeIndex = com.bumptech.glide.f_2.l(cursor, "shortCode");
                    int titleIndex = com.bumptech.glide.f_2.l(cursor, "title");
                    int captionIndex = com.bumptech.glide.f_2.l(cursor, "caption");
                    int displayImagePathIndex = com.bumptech.glide.f_2.l(cursor, "displayImagePath");
                    int profileImageUrlIndex = com.bumptech.glide.f_2.l(cursor, "profileImageUrl");
                    int isVideoIndex = com.bumptech.glide.f_2.l(cursor, "isVideo");
                    int onlyAudioIndex = com.bumptech.glide.f_2.l(cursor, "onlyAudio");
                    int fbReelIndex = com.bumptech.glide.f_2.l(cursor, "fbReel");
                    int isMultipleIndex = com.bumptech.glide.f_2.l(cursor, "isMultiple");
                    int storageFileNameIndex = com.bumptech.glide.f_2.l(cursor, "storageFileName");
                    int storageSizeIndex = com.bumptech.glide.f_2.l(cursor, "storageSize");
                    int isLockedIndex = com.bumptech.glide.f_2.l(cursor, "isLocked");
                    int idIndex = com.bumptech.glide.f_2.l(cursor, "id");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int platform = cursor.getInt(platformIndex);
                        long timeStamp = cursor.getLong(timeStampIndex);
                        int itemType = cursor.getInt(itemTypeIndex);
                        String itemId = cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex);
                        String ownerId = cursor.isNull(ownerIdIndex) ? null : cursor.getString(ownerIdIndex);
                        String shortCode = cursor.isNull(shortCodeIndex) ? null : cursor.getString(shortCodeIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String caption = cursor.isNull(captionIndex) ? null : cursor.getString(captionIndex);
                        String displayImagePath = cursor.isNull(displayImagePathIndex) ? null : cursor.getString(displayImagePathIndex);
                        String profileImageUrl = cursor.isNull(profileImageUrlIndex) ? null : cursor.getString(profileImageUrlIndex);
                        Integer isVideoValue = cursor.isNull(isVideoIndex) ? null : Integer.valueOf(cursor.getInt(isVideoIndex));
                        Boolean isVideo = isVideoValue == null ? null : Boolean.valueOf(isVideoValue.intValue() != 0);
                        Integer onlyAudioValue = cursor.isNull(onlyAudioIndex) ? null : Integer.valueOf(cursor.getInt(onlyAudioIndex));
                        Boolean onlyAudio = onlyAudioValue == null ? null : Boolean.valueOf(onlyAudioValue.intValue() != 0);
                        Integer fbReelValue = cursor.isNull(fbReelIndex) ? null : Integer.valueOf(cursor.getInt(fbReelIndex));
                        Boolean fbReel = fbReelValue == null ? null : Boolean.valueOf(fbReelValue.intValue() != 0);
                        Integer isMultipleValue = cursor.isNull(isMultipleIndex) ? null : Integer.valueOf(cursor.getInt(isMultipleIndex));
                        Boolean isMultiple = isMultipleValue == null ? null : Boolean.valueOf(isMultipleValue.intValue() != 0);
                        arrayList.add(new MainDownloadedItemDbModel(platform, timeStamp, itemType, itemId, ownerId, shortCode, title, caption, displayImagePath, profileImageUrl, isVideo, onlyAudio, fbReel, isMultiple, cursor.isNull(storageFileNameIndex) ? null : cursor.getString(storageFileNameIndex), cursor.isNull(storageSizeIndex) ? null : cursor.getString(storageSizeIndex), cursor.getInt(isLockedIndex) != 0, cursor.getLong(idIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
            // Maps every type other than 0 to 5 to UpdateProgressModel. When reached through
            // call(), that is type 7 and any unknown value. The query is not released in this
            // branch.
            default: {
                Cursor cursor = DBUtil.query(downloadDao.db, query, false, null);
                try {
                    int platformIndex = com.bumptech.glide.f_2.l(cursor, "itemPlateform");
                    int timeStampIndex = com.bumptech.glide.f_2.l(cursor, "timeStamp");
                    // totalBytes and currentBytes are read as longs with no null check. Sizes
                    // beyond the int range are kept whole.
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
                    // Sized to the row count, so no rows gives an empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int platform = cursor.getInt(platformIndex);
                        long timeStamp = cursor.getLong(timeStampIndex);
                        long totalBytes = cursor.getLong(totalBytesIndex);
                        long currentBytes = cursor.getLong(currentBytesIndex);
                        // downloadId is a plain int here, with no null check. In the
                        // PostContentModel mapping the same column name is a nullable Integer.
                        int downloadId = cursor.getInt(downloadIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        boolean isFromUrl = cursor.getInt(isFromUrlIndex) != 0;
                        String displayUrl = cursor.isNull(displayUrlIndex) ? null : cursor.getString(displayUrlIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String batchId = cursor.isNull(batchIdIndex) ? null : cursor.getString(batchIdIndex);
                        String shortCode = cursor.isNull(shortCodeIndex) ? null : cursor.getString(shortCodeIndex);
                        // itemType is read as a String in this mapping, while the
                        // MainDownloadedItemDbModel mappings read a column of the same name with
                        // getInt.
                        String itemType = cursor.isNull(itemTypeIndex) ? null : cursor.getString(itemTypeIndex);
                        String itemGroupId = cursor.isNull(itemGroupIdIndex) ? null : cursor.getString(itemGroupIdIndex);
                        String downloadLink = cursor.isNull(downloadLinkIndex) ? null : cursor.getString(downloadLinkIndex);
                        // hasAudio and onlyAudio keep SQL NULL as null, and any non-zero value
                        // becomes TRUE. For example, NULL gives null, 0 gives FALSE, and 5 gives
                        // TRUE.
                        Integer hasAudioValue = cursor.isNull(hasAudioIndex) ? null : Integer.valueOf(cursor.getInt(hasAudioIndex));
                        Boolean hasAudio = hasAudioValue == null ? null : Boolean.valueOf(hasAudioValue.intValue() != 0);
                        Integer onlyAudioValue = cursor.isNull(onlyAudioIndex) ? null : Integer.valueOf(cursor.getInt(onlyAudioIndex));
                        // onlyAudio is converted inline, with the same rule as hasAudio. The
                        // remaining text columns follow in UpdateProgressModel's constructor
                        // order.
                        arrayList.add(new UpdateProgressModel(platform, timeStamp, totalBytes, currentBytes, downloadId, name, status, isFromUrl, displayUrl, title, batchId, shortCode, itemType, itemGroupId, downloadLink, hasAudio, onlyAudioValue == null ? null : Boolean.valueOf(onlyAudioValue.intValue() != 0), cursor.isNull(audioUrlIndex) ? null : cursor.getString(audioUrlIndex), cursor.isNull(tempAudioStoragePathIndex) ? null : cursor.getString(tempAudioStoragePathIndex), cursor.isNull(fbDownloadableJsonIndex) ? null : cursor.getString(fbDownloadableJsonIndex), cursor.isNull(storageFileNameIndex) ? null : cursor.getString(storageFileNameIndex)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed. For type 7 the query is released in finalize().
                    cursor.close();
                }
            }
        }
    }

    /**
     * Callable entry point. For every type except 6 it returns the list from query(). For type 6
     * it returns a single MainDownloadedItemDbModel, or null when there are no rows, so callers
     * must know which type they built.
     */
    @Override
    public final Object call() {
        // The list types are forwarded one by one, and only case 6 does its own read.
        switch (this.queryType) {
            case 0:
                return query();
            case 1:
                return query();
            case 2:
                return query();
            case 3:
                return query();
            case 4:
                return query();
            case 5:
                return query();
            case 6:
                // Type 6 reads only the first row and uses the same column mapping as types 1 to
                // 5.
                RoomDatabase roomDatabase = this.database.db;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
                try {
                    int platformIndex = com.bumptech.glide.f_2.l(cursor, "itemPlateform");
                    int timeStampIndex = com.bumptech.glide.f_2.l(cursor, "timeStamp");
                    int itemTypeIndex = com.bumptech.glide.f_2.l(cursor, "itemType");
                    int itemIdIndex = com.bumptech.glide.f_2.l(cursor, "itemId");
                    int ownerIdIndex = com.bumptech.glide.f_2.l(cursor, "ownerId");
                    int shortCodeIndex = com.bumptech.glide.f_2.l(cursor, "shortCode");
                    int titleIndex = com.bumptech.glide.f_2.l(cursor, "title");
                    int captionIndex = com.bumptech.glide.f_2.l(cursor, "caption");
                    int displayImagePathIndex = com.bumptech.glide.f_2.l(cursor, "displayImagePath");
                    int profileImageUrlIndex = com.bumptech.glide.f_2.l(cursor, "profileImageUrl");
                    int isVideoIndex = com.bumptech.glide.f_2.l(cursor, "isVideo");
                    int onlyAudioIndex = com.bumptech.glide.f_2.l(cursor, "onlyAudio");
                    int fbReelIndex = com.bumptech.glide.f_2.l(cursor, "fbReel");
                    int isMultipleIndex = com.bumptech.glide.f_2.l(cursor, "isMultiple");
                    int storageFileNameIndex = com.bumptech.glide.f_2.l(cursor, "storageFileName");
                    int storageSizeIndex = com.bumptech.glide.f_2.l(cursor, "storageSize");
                    int isLockedIndex = com.bumptech.glide.f_2.l(cursor, "isLocked");
                    int idIndex = com.bumptech.glide.f_2.l(cursor, "id");
                    // Stays null unless a first row exists. That null is the result for an empty
                    // query.
                    MainDownloadedItemDbModel mainDownloadedItemDbModel = null;
                    // moveToFirst returns false on an empty result, which skips the mapping. Any
                    // rows after the first are ignored.
                    if (cursor.moveToFirst()) {
                        int platform = cursor.getInt(platformIndex);
                        long timeStamp = cursor.getLong(timeStampIndex);
                        int itemType = cursor.getInt(itemTypeIndex);
                        String itemId = cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex);
                        String ownerId = cursor.isNull(ownerIdIndex) ? null : cursor.getString(ownerIdIndex);
                        String shortCode = cursor.isNull(shortCodeIndex) ? null : cursor.getString(shortCodeIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String caption = cursor.isNull(captionIndex) ? null : cursor.getString(captionIndex);
                        String displayImagePath = cursor.isNull(displayImagePathIndex) ? null : cursor.getString(displayImagePathIndex);
                        String profileImageUrl = cursor.isNull(profileImageUrlIndex) ? null : cursor.getString(profileImageUrlIndex);
                        Integer isVideoValue = cursor.isNull(isVideoIndex) ? null : Integer.valueOf(cursor.getInt(isVideoIndex));
                        Boolean isVideo = isVideoValue == null ? null : Boolean.valueOf(isVideoValue.intValue() != 0);
                        Integer onlyAudioValue = cursor.isNull(onlyAudioIndex) ? null : Integer.valueOf(cursor.getInt(onlyAudioIndex));
                        Boolean onlyAudio = onlyAudioValue == null ? null : Boolean.valueOf(onlyAudioValue.intValue() != 0);
                        Integer fbReelValue = cursor.isNull(fbReelIndex) ? null : Integer.valueOf(cursor.getInt(fbReelIndex));
                        Boolean fbReel = fbReelValue == null ? null : Boolean.valueOf(fbReelValue.intValue() != 0);
                        Integer isMultipleValue = cursor.isNull(isMultipleIndex) ? null : Integer.valueOf(cursor.getInt(isMultipleIndex));
                        Boolean isMultiple = isMultipleValue == null ? null : Boolean.valueOf(isMultipleValue.intValue() != 0);
                        // Built with the same positional arguments and NULL handling as the list
                        // mappings, including the three-state Boolean flags.
                        mainDownloadedItemDbModel = new MainDownloadedItemDbModel(platform, timeStamp, itemType, itemId, ownerId, shortCode, title, caption, displayImagePath, profileImageUrl, isVideo, onlyAudio, fbReel, isMultiple, cursor.isNull(storageFileNameIndex) ? null : cursor.getString(storageFileNameIndex), cursor.isNull(storageSizeIndex) ? null : cursor.getString(storageSizeIndex), cursor.getInt(isLockedIndex) != 0, cursor.getLong(idIndex));
                    }
                    // The return value is produced before the finally block closes the cursor and
                    // releases the query.
                    return mainDownloadedItemDbModel;
                } finally {
                    cursor.close();
                    // Released here for type 6, so finalize() lets type 6 fall through to the
                    // inherited finalizer.
                    query.release();
                }
            // Type 7 and any value outside 0 to 6 land here. In query() they reach the
            // UpdateProgressModel mapping.
            default:
                // The list comes back as the Callable's Object result.
                return query();
        }
    }
}
