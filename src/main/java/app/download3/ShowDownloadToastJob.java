/*
 * Coroutine body that shows the startingDownload string as a toast and then closes the quality
 * sheet. invoke builds a copy through create, which keeps only the sheet, and runs invokeSuspend
 * with Unit.
 */
package app.download3;

import android.widget.Toast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import continuations.SuspendLambda2;

public final class ShowDownloadToastJob extends SuspendLambda2 implements Function2
{
	public final QualitySelectionSheet dialog;
	
	public ShowDownloadToastJob(QualitySelectionSheet dialog, Continuation completion)
	{
		super(2, completion);
		this.dialog = dialog;
	}
	
	@Override
	public final Continuation create(Object value, Continuation completion)
	{
		return new ShowDownloadToastJob(dialog, completion);
	}
	
	@Override
	public final Object invoke(Object p1, Object p2)
	{
		return ((ShowDownloadToastJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		ResultKt.throwOnFailure(result);
		QualitySelectionSheet dialog = this.dialog;
		// Duration 0 is Toast.LENGTH_SHORT; the context and text are read while the sheet is still
		// open, before dismiss() below.
		Toast.makeText(dialog.getContext(), dialog.getString(com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R.string.startingDownload), 0).show();
		dialog.dismiss();
		return Unit.INSTANCE;
	}
}
