/*
 * Declares a closeable database handle: compiling reusable statements, running SQL with or without
 * bound arguments, transaction control and state checks, and queries from raw text or a
 * SupportQuery, the latter optionally cancellable through a CancellationSignal.
 */
package sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SupportDatabase extends Closeable {

    SupportStatement compileStatement(String sqlStatement);

    void beginTransaction();

    void endTransaction();

    void execSQL(String sqlStatement, Object[] bindArgs);

    void execSQL(String sqlStatement);

    void setTransactionSuccessful();

    boolean inTransaction();

    Cursor query(String query);

    Cursor query(SupportQuery query);

    Cursor query(SupportQuery query, CancellationSignal cancellationSignal);

    boolean isOpen();

    boolean isDbLockedByCurrentThread();

    void endTransactionQuietly();

}
