/*
 * Sets indexed statement parameters to a string, long, double, null or blob value; binders are
 * closeable.
 */
package sqlite;

import java.io.Closeable;

public interface SupportStatementBinder extends Closeable {

    void bindString(int index, String value);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindNull(int index);

    void bindBlob(int index, byte[] value);

}
