/*
 * Coroutine body that, once resumed, posts a NotificationDismissTask in mode 0 to the main looper
 * with a one-second delay. That task cancels the notification and, if the given list is empty,
 * calls stopDownloads(false). create copies the three fields into a new instance bound to the
 * given continuation, and invoke runs that copy with Unit.
 */
package app.download.jobs;

import android.os.Handler;
import android.os.Looper;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DelayedCancelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final DownloadService service;
	public final int notificationId;
	public final List pendingItems;

	public DelayedCancelCoroutine(DownloadService service, int notificationId, List list, Continuation continuation) {
		super(2, continuation);
		this.service = service;
		this.notificationId = notificationId;
		this.pendingItems = list;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		int notificationId = this.notificationId;
		List pendingItems = this.pendingItems;
		return new DelayedCancelCoroutine(this.service, notificationId, pendingItems, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((DelayedCancelCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// Rethrows if the coroutine was resumed with a failed result.
		ResultKt.throwOnFailure(obj);
		int i = DownloadService.DEFAULT_FLAG;
		DownloadService downloadService = this.service;
		int i2 = this.notificationId;
		downloadService.getClass();
		// postDelayed takes milliseconds, so 1000 means the task runs about one second later, on
		// the main thread.
		new Handler(Looper.getMainLooper()).postDelayed(new NotificationDismissTask(downloadService, i2, this.pendingItems, 0), 1000);
		return Unit.INSTANCE;
	}
}
