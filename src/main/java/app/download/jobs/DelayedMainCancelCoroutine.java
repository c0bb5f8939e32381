/*
 * Coroutine body that logs and then posts a NotificationDismissTask in mode 1 to the main looper,
 * delayed by 1000 ms. Mode 1 cancels the notification, logs whether the list is empty and calls
 * stopDownloads(true) if it is. QueueLoadCoroutine supplies the list it read from the database.
 * invoke builds a fresh copy through create and runs it.
 */
package app.download.jobs;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DelayedMainCancelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final DownloadService service;
	public final int notificationId;
	public final List pendingItems;

	public DelayedMainCancelCoroutine(DownloadService service, int notificationId, List list, Continuation continuation) {
		super(2, continuation);
		this.service = service;
		this.notificationId = notificationId;
		this.pendingItems = list;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		int notificationId = this.notificationId;
		List pendingItems = this.pendingItems;
		return new DelayedMainCancelCoroutine(this.service, notificationId, pendingItems, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((DelayedMainCancelCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		Log.d("TAG", "onReceiveCalled  Inside Main: ");
		int i = DownloadService.DEFAULT_FLAG;
		DownloadService downloadService = this.service;
		int i2 = this.notificationId;
		// getClass() throws NullPointerException here if service is null, before anything is
		// posted.
		downloadService.getClass();
		// Differs from DelayedCancelCoroutine only in passing mode 1 rather than 0.
		new Handler(Looper.getMainLooper()).postDelayed(new NotificationDismissTask(downloadService, i2, this.pendingItems, 1), 1000);
		return Unit.INSTANCE;
	}
}
