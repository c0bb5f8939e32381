package app.download3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import continuations.SuspendLambda2;
import threading.UiThreadRunner;

/**
 * Coroutine body that hands FragmentResultLambda with code 0 (download starting: toast, close) to the
 * UI thread, with the sheet's activity.
 */
public final class RefreshAdsJob extends SuspendLambda2 implements Function2
{
	public final VideoQualityBottomSheet dialog;
	
	public RefreshAdsJob(VideoQualityBottomSheet dialog, Continuation completion)
	{
		super(2, completion);
		this.dialog = dialog;
	}
	
	@Override
	public final Continuation create(Object value, Continuation completion)
	{
		return new RefreshAdsJob(dialog, completion);
	}
	
	@Override
	public final Object invoke(Object p1, Object p2)
	{
		return ((RefreshAdsJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		ResultKt.throwOnFailure(result);
		VideoQualityBottomSheet dialog = this.dialog;
		// The sheet is the action's target; its activity hosts the UI-thread call and is the action's argument.
		UiThreadRunner.runOnUiThread(dialog.getActivity(), new FragmentResultLambda(dialog, 0));
		return Unit.INSTANCE;
	}
}
