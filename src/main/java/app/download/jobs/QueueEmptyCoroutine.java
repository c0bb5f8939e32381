/*
 * Coroutine body that calls stopDownloads(false) on the service when its pending items list is
 * empty, and otherwise does nothing. create ignores the scope value and just makes a new instance
 * for the given continuation; invoke runs that instance with Unit.
 */
package app.download.jobs;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import continuations.SuspendLambda2;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class QueueEmptyCoroutine extends SuspendLambda2 implements Function2 {
	public final DownloadService service;

	public QueueEmptyCoroutine(DownloadService downloadService, Continuation continuation) {
		super(2, continuation);
		service = downloadService;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		return new QueueEmptyCoroutine(service, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((QueueEmptyCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		DownloadService service2 = this.service;
		// Emptiness is read at the moment the body runs, not when the coroutine was built.
		if (service2.getPendingItems().isEmpty()) {
			service2.stopDownloads(false);
		}
		return Unit.INSTANCE;
	}
}
