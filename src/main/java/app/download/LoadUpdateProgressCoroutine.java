/*
 * Loads every progress row whose name equals the post content's storage file name and returns the
 * rows as a list of UpdateProgressModel objects. The body reaches the DAO through the view model's
 * repository and database, binds the name into a one-parameter raw query, runs it on that DAO's
 * database and maps each cursor row field by field. The cursor and the statement are released in a
 * finally block whether mapping succeeds or throws. The query runs synchronously inside
 * invokeSuspend on whatever thread runs the coroutine.
 */
package app.download;

import android.database.Cursor;

import com.bumptech.glide.f_2;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.UpdateProgressModel;

import java.util.ArrayList;

import app.coroutines.Continuation;
import continuations.SuspendLambda2;
import app.dao.DownloadDao;
import app.room.RawQuery;
import app.room.RoomDatabase;
import app.runtime.CoroutineScope;
import app.runtime.QueryHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadUpdateProgressCoroutine extends SuspendLambda2 implements Function2 {
     public final DownloadViewModel repository;
     public final PostContentModel postContent;

     public LoadUpdateProgressCoroutine(DownloadViewModel downloadViewModel, PostContentModel postContentModel, Continuation continuation) {
        super(2, continuation);
        this.repository = downloadViewModel;
        this.postContent = postContentModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadUpdateProgressCoroutine(repository, postContent, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadUpdateProgressCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DownloadDao uprogresModel = this.repository.repository.db.downloadDao();
        // String.valueOf turns a null file name into the text "null". The bind then receives that
        // text rather than null, so only rows literally named "null" would match.
        String validName =String.valueOf(this.postContent.getStorageFileName());

           uprogresModel.getClass();
            // Define the SQL and the number of parameters
            final String sql = "SELECT * FROM UpdateProgressModel WHERE  name= ?";
            // The 1 matches the single ? placeholder in sql, and it must stay in step with the
            // binds. Adding another condition means raising it and binding index 2 as well.
            RawQuery sqlLiteStatement = RawQuery.acquire(1, sql);

            // Bind the argument to the placeholder
            sqlLiteStatement.bindString(1, validName);


        RoomDatabase roomDatabase = uprogresModel.database;
            roomDatabase.assertNotSuspendingTransaction();
             // The cursor opened here is owned by the try block that follows, and its finally
             // closes the cursor together with the statement.
             Cursor cursor = QueryHelper.query(roomDatabase, sqlLiteStatement);

            try {

                // The twenty-one column names are each passed once before the loop, and the
                // resulting ints serve as the column indices in every row read below. There is one
                // per UpdateProgressModel field, in constructor order.
                int columnIndex = f_2.l(cursor, "itemPlateform");
                int columnIndex2 = f_2.l(cursor, "timeStamp");
                int columnIndex3 = f_2.l(cursor, "totalBytes");
                int columnIndex4 = f_2.l(cursor, "currentBytes");
                int columnIndex5 = f_2.l(cursor, "downloadId");
                int columnIndex6 = f_2.l(cursor, "name");
                int columnIndex7 = f_2.l(cursor, "status");
                int columnIndex8 = f_2.l(cursor, "isFromUrl");
                int columnIndex9 = f_2.l(cursor, "displayUrl");
                int columnIndex10 = f_2.l(cursor, "title");
                int columnIndex11 = f_2.l(cursor, "batchId");
                int columnIndex12 = f_2.l(cursor, "shortCode");
                int columnIndex13 = f_2.l(cursor, "itemType");
                int columnIndex14 = f_2.l(cursor, "itemGroupId");
                int columnIndex15 = f_2.l(cursor, "downloadLink");
                int columnIndex16 = f_2.l(cursor, "hasAudio");
                int columnIndex17 = f_2.l(cursor, "onlyAudio");
                int columnIndex18 = f_2.l(cursor, "audioUrl");
                int columnIndex19 = f_2.l(cursor, "tempAudioStoragePath");
                int columnIndex20 = f_2.l(cursor, "fbDownloadableJson");
                int columnIndex21 = f_2.l(cursor, "storageFileName");
                // Sized to the row count up front. An empty result still returns an empty list,
                // never null.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                // moveToNext starts before the first row, so the loop visits each row once and
                // ends when it returns false.
                while (cursor.moveToNext()) {
                    int itemPlateform = cursor.getInt(columnIndex);
                    long timeStamp = cursor.getLong(columnIndex2);
                    long totalBytes = cursor.getLong(columnIndex3);
                    long currentBytes = cursor.getLong(columnIndex4);
                    int downloadId = cursor.getInt(columnIndex5);
                    // Text columns go through isNull first, so a SQL NULL becomes Java null rather
                    // than depending on what getString does with it.
                    String name = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                    String status = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
                    // isFromUrl is read as a plain int with no null check, and any non-zero value
                    // counts as true.
                    boolean isFromUrl = cursor.getInt(columnIndex8) != 0;
                    String displayUrl = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                    String title = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                    String batchId = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                    String shortCode = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                    String itemType = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
                    String itemGroupId = cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14);
                    String downloadLink = cursor.isNull(columnIndex15) ? null : cursor.getString(columnIndex15);
                    // hasAudio and onlyAudio keep three states. NULL stays null, 0 becomes FALSE
                    // and any other int becomes TRUE, so 1 gives TRUE, 0 gives FALSE and NULL
                    // gives null.
                    Integer hasAudioValue = cursor.isNull(columnIndex16) ? null : cursor.getInt(columnIndex16);
                    Boolean hasAudio = hasAudioValue == null ? null : Boolean.valueOf(hasAudioValue != 0);
                    Integer onlyAudioValue = cursor.isNull(columnIndex17)
                            ? null
                            : Integer.valueOf(cursor.getInt(columnIndex17));
                    Boolean onlyAudio = onlyAudioValue == null ? null : Boolean.valueOf(onlyAudioValue != 0);
                    String audioUrl = cursor.isNull(columnIndex18) ? null : cursor.getString(columnIndex18);
                    String tempAudioStoragePath = cursor.isNull(columnIndex19) ? null : cursor.getString(columnIndex19);
                    String fbDownloadableJson = cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20);
                    // The arguments follow the same order as the column lookups above. The last
                    // one, storageFileName, is read inline.
                    UpdateProgressModel updaProgresModel =
                               new UpdateProgressModel(
                            itemPlateform,
                             timeStamp,
                             totalBytes,
                             currentBytes,
                            downloadId,
                            name,
                            status,
                            isFromUrl,
                            displayUrl,
                            title,
                            batchId,
                            shortCode,
                            itemType,
                            itemGroupId,
                            downloadLink,
                            hasAudio,
                            onlyAudio,
                            audioUrl,
                            tempAudioStoragePath,
                            fbDownloadableJson,
                            cursor.isNull(columnIndex21) ? null : cursor.getString(columnIndex21));
                    arrayList.add(updaProgresModel);

                }
                // Becomes the coroutine's result; the finally block still runs before the list
                // reaches the caller.
                return arrayList;
            } finally {
                // The cursor is closed before the statement is released, and both happen on
                // success and on exception, including when a row fails to map.
                cursor.close();
                sqlLiteStatement.release();
            }
    }
}
