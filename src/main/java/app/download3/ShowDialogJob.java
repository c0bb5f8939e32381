/*
 * Coroutine body that passes a QualitySheetAction, built with the sheet and code 0, to
 * UiThreadRunner.runOnUiThread together with the sheet. invoke makes a new instance via create,
 * keeping only the sheet, and runs it at once with Unit.
 */
package app.download3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import coroutines.CoroutineScope;
import continuations.SuspendLambda2;
import threading.UiThreadRunner;

public final class ShowDialogJob extends SuspendLambda2 implements Function2
{
	public final QualitySelectionSheet dialog;
	
	public ShowDialogJob(QualitySelectionSheet dialog, Continuation completion)
	{
		super(2, completion);
		this.dialog = dialog;
	}
	
	@Override
	public final Continuation create(Object value, Continuation completion)
	{
		return new ShowDialogJob(dialog, completion);
	}
	
	@Override
	public final Object invoke(Object p1, Object p2)
	{
		return ((ShowDialogJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		// A failed result is rethrown here, so no action is posted.
		ResultKt.throwOnFailure(result);
		QualitySelectionSheet dialog = this.dialog;
		UiThreadRunner.runOnUiThread(dialog, new QualitySheetAction(dialog, 0));
		return Unit.INSTANCE;
	}
}
