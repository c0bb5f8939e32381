/*
 * Checks through Room whether an UpdateProgressModel row exists for the progress's download ID.
 * Only if one does, it passes the main dispatcher and a lambda that runs NotificationUpdateTask to
 * X. create stores the coroutine scope in value, which invokeSuspend reads back. An instance built
 * by the constructor alone has a null value.
 */
package app.download.jobs;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import kotlinx.coroutines.Dispatchers;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService;

import app.dao.DownloadDao;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.download.model.DownloadProgress;

public final class ProgressExistsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object value;
	public final DownloadService service;
	public final DownloadProgress progress;

	public ProgressExistsCoroutine(DownloadProgress downloadProgress, DownloadService service, Continuation continuation) {
		super(2, continuation);
		this.service = service;
		this.progress = downloadProgress;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		DownloadProgress downloadProgress = this.progress;
		DownloadService downloadService = this.service;
		ProgressExistsCoroutine downloadService2 = new ProgressExistsCoroutine(downloadProgress, downloadService, continuation);
		downloadService2.value = value;
		return downloadService2;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((ProgressExistsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		CoroutineScope coroutineScope = (CoroutineScope) this.value;
		DownloadService downloadService = this.service;
		DownloadDao downloadDao = downloadService.getViewModel().database.downloadDao();
		DownloadProgress downloadProgress = this.progress;
		int i = downloadProgress.getDownloadID();
		downloadDao.getClass();
		// EXISTS yields a single 0 or 1 column; the 1 is the count of bind arguments.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select EXISTS(SELECT * FROM UpdateProgressModel WHERE  downloadId= ? )", 1);
		query.bindLong(1, i);
		RoomDatabase roomDatabase = downloadDao.db;
		// Room's check that no suspending transaction is active before this blocking query runs.
		roomDatabase.assertNotSuspendingTransaction();
		Cursor cursor = androidx.room.util.DBUtil.query(roomDatabase, query, false, null);
		int i2 = 0;
		try {
			// An empty cursor or a 0 leaves i2 at 0, so anything but a found row counts as absent.
			if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
				i2 = 1;
			}
		} finally {
			cursor.close();
			query.release();
		}
		if (i2 == 0) {
			return Unit.INSTANCE;
		}
		kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
		// The lambda ignores its scope and continuation and simply runs NotificationUpdateTask
		// synchronously.
		com.bumptech.glide.e_2.X(coroutineScope, Dispatchers.getMain(), 0, (scope, continuation) -> { new NotificationUpdateTask(downloadProgress, downloadService).run(); return Unit.INSTANCE; }, 2);
		return Unit.INSTANCE;
	}
}
