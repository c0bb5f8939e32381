/*
 * Checks in a coroutine whether a download progress row exists for a short code, by running an
 * EXISTS query on the UpdateProgressModel table through the DAO's Room database and returning the
 * answer as a Boolean.
 */
package app.download;

import android.database.Cursor;

import app.dao.DownloadDao;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class ProgressExistsSuspend extends SuspendLambda2 implements Function2 {
    public final String shortCode;

    public final DownloadViewModel viewModel;

    public ProgressExistsSuspend(DownloadViewModel viewModel, String shortCode, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.shortCode = shortCode;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ProgressExistsSuspend(this.viewModel, this.shortCode, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressExistsSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DownloadDao dao = viewModel.repository.database.downloadDao();
        // toString throws a NullPointerException for a null shortCode, so callers must pass a
        // non-null code.
        String code = shortCode.toString();

        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select EXISTS(SELECT * FROM UpdateProgressModel WHERE  shortCode= ? )", 1);
        if (code == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, code);
        }
        RoomDatabase db = dao.db;
        // Room's check that this blocking read is not running inside a suspending transaction; it
        // throws if it is.
        db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
        boolean exists;
        try {
            // EXISTS yields one row holding 1 or 0, so a match gives true and no row at all also
            // gives false. The finally closes the cursor and releases the query back to Room even
            // when reading fails.
            exists = cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
        return exists;
    }
}
