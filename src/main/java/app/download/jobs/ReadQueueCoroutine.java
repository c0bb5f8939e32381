/*
 * Loads every progress row with getAllProgress and passes the main dispatcher plus a
 * DelayedCancelCoroutine holding that list to X. That coroutine later stops downloads with false
 * when the list is empty. It differs from QueueLoadCoroutine only in skipping the log and using
 * the mode 0 follow-up. create stores the scope in value for invokeSuspend.
 */
package app.download.jobs;

import kotlinx.coroutines.Dispatchers;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService;


import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReadQueueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object value;
	public final DownloadService service;
	public final int notificationId;

	public ReadQueueCoroutine(DownloadService service, int notificationId, Continuation continuation) {
		super(2, continuation);
		this.service = service;
		this.notificationId = notificationId;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		ReadQueueCoroutine queueLoadCoroutine = new ReadQueueCoroutine(this.service, this.notificationId, continuation);
		queueLoadCoroutine.value = value;
		return queueLoadCoroutine;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((ReadQueueCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		CoroutineScope coroutineScope = (CoroutineScope) this.value;
		DownloadService downloadService = this.service;
		// The list is read once here and then handed on, so the later emptiness check uses this
		// list object rather than a fresh query.
		ArrayList pending = downloadService.getViewModel().database.downloadDao().getAllProgress();
		kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
		com.bumptech.glide.e_2.X(coroutineScope, Dispatchers.getMain(), 0, new DelayedCancelCoroutine(downloadService, this.notificationId, pending, null), 2);
		return Unit.INSTANCE;
	}
}
