/*
 * Coroutine body that prints the service's pending item count to standard output and then, if that
 * list is empty, calls stopDownloads(false). create ignores the scope value, and invoke runs a
 * fresh instance with Unit.
 */
package app.download.jobs;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import continuations.SuspendLambda2;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;


public final class QueueSizeLogCoroutine extends SuspendLambda2 implements Function2 {
	public final DownloadService service;

	public QueueSizeLogCoroutine(DownloadService downloadService, Continuation continuation) {
		super(2, continuation);
		service = downloadService;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		return new QueueSizeLogCoroutine(service, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((QueueSizeLogCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		DownloadService service2 = this.service;
		// getPendingItems() is called again for the emptiness check below, so the printed size and
		// that check are separate reads.
		String concatInt = "downloadingQueueSizeNow : " + service2.getPendingItems().size();
		System.out.println(concatInt);
		if (service2.getPendingItems().isEmpty()) {
			service2.stopDownloads(false);
		}
		return Unit.INSTANCE;
	}
}
