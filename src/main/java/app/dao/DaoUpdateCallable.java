/*
 * Runs one update through DownloadDao's shared updateItemStatusStatement inside its own
 * transaction, then gives the statement back for reuse.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Suspending status update of DownloadDao: binds id to parameter 1 and value to parameter 2 of
 * the shared status statement.
 */
public final class DaoUpdateCallable implements Callable<Unit> {
    public final DownloadDao dao;
    public final String id;
    public final int value;

    public DaoUpdateCallable(DownloadDao dao, String id, int value) {
        this.dao = dao;
        this.id = id;
        this.value = value;
    }

    @Override
    public Unit call() {
        SupportSQLiteStatement statement = dao.updateItemStatusStatement.acquire();
        if (id == null) {
            // A null id binds as SQL NULL.
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        statement.bindLong(2, value);
        dao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.db.endTransaction();
            // Released after the transaction ends, even on failure, so the shared statement can be
            // acquired again.
            dao.updateItemStatusStatement.release(statement);
        }
    }
}
