/*
 * A bindable statement that runs as an update or delete with an int result, or as an insert with a
 * long result.
 */
package sqlite;

public interface SupportStatement extends SupportStatementBinder{

    int executeUpdateDelete();

    long executeInsert();

}
