/*
 * Reads every progress row through the DAO's getAllProgress and logs. It then passes the main
 * dispatcher and a DelayedMainCancelCoroutine carrying that list and notificationId to X. create
 * keeps the scope in value so that invokeSuspend can hand it to X.
 */
package app.download.jobs;

import android.util.Log;

import kotlinx.coroutines.Dispatchers;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService;


import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class QueueLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object value;
	public final DownloadService service;
	public final int notificationId;

	public QueueLoadCoroutine(DownloadService service, int notificationId, Continuation continuation) {
		super(2, continuation);
		this.service = service;
		this.notificationId = notificationId;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		QueueLoadCoroutine queueLoadCoroutine = new QueueLoadCoroutine(this.service, this.notificationId, continuation);
		queueLoadCoroutine.value = value;
		return queueLoadCoroutine;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((QueueLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		CoroutineScope coroutineScope = (CoroutineScope) this.value;
		DownloadService downloadService = this.service;
		// The database read runs inside this body itself; only the follow-up is paired with
		// Dispatchers.getMain().
		ArrayList pending = downloadService.getViewModel().database.downloadDao().getAllProgress();
		Log.d("TAG", "onReceiveCalled  InsideIO: ");
		kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
		// The follow-up is built with a null continuation; its invoke goes through create, which
		// makes a copy bound to the continuation it is given.
		com.bumptech.glide.e_2.X(coroutineScope, Dispatchers.getMain(), 0, new DelayedMainCancelCoroutine(downloadService, this.notificationId, pending, null), 2);
		return Unit.INSTANCE;
	}
}
