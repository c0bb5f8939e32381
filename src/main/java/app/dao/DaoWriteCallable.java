/*
 * Inserts an array of MainDownloadedItemDbModel rows through DownloadDao's adapter4 in a single
 * transaction.
 */
package app.dao;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts DownloadDao's items inside the transaction CoroutinesRoom opens. Kind 3 writes
 * MainDownloadedItemDbModel rows.
 */
public final class DaoWriteCallable implements Callable<Unit> {
    public final DownloadDao dao;
    public final MainDownloadedItemDbModel[] items;
    public final int kind;

    public DaoWriteCallable(DownloadDao dao, MainDownloadedItemDbModel[] items, int kind) {
        this.dao = dao;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Unit call() {
        dao.db.beginTransaction();
        try {
            dao.adapter4.insert(items);
            // Reached only when adapter4.insert returns without throwing. Otherwise endTransaction
            // rolls the whole batch back, so none of its rows are kept.
            dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.db.endTransaction();
        }
    }
}
