package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * A reusable UPDATE or DELETE statement of DownloadDao, chosen by kind. Only the kinds DownloadDao runs have
 * SQL; the statement is compiled on first use.
 */
public final class DaoStatement extends SharedSQLiteStatement {
    public final int kind;

    public DaoStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 0:
                // status is parameter 1, downloadId parameter 2
                return "UPDATE UpdateProgressModel SET status = ? WHERE downloadId = ?";
            case 13:
                // itemId is parameter 1, the time parameter 2
                return "UPDATE MainDownloadedItemDbModel SET timeStamp = ?2 WHERE itemId = ?1";
            case 18:
                // logout: every stored Instagram user
                return "DELETE FROM InstagramUser";
            default:
                throw new IllegalStateException("No SQL for statement kind " + kind);
        }
    }
}
