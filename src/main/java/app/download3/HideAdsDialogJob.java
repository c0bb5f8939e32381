/*
 * Coroutine body that removes the download-option ads still on screen and then dismisses the
 * quality sheet. invoke builds a fresh instance through create, which carries over only the sheet,
 * and runs invokeSuspend with Unit; the scope argument is not used.
 */
package app.download3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ads.AdManager;
import app.ads.AdPlacement;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import continuations.SuspendLambda2;

public final class HideAdsDialogJob extends SuspendLambda2 implements Function2
{
	public final VideoQualityBottomSheet dialog;
	
	public HideAdsDialogJob(VideoQualityBottomSheet dialog, Continuation completion)
	{
		super(2, completion);
		this.dialog = dialog;
	}
	
	@Override
	public final Continuation create(Object value, Continuation completion)
	{
		return new HideAdsDialogJob(dialog, completion);
	}
	
	@Override
	public final Object invoke(Object p1, Object p2)
	{
		return ((HideAdsDialogJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		// Rethrows a failed result before any ad is touched.
		ResultKt.throwOnFailure(result);
		AdManager adManager = AdManager.INSTANCE;
		AdPlacement adPlacement;
		
		adPlacement = AdPlacement.DOWNLOAD_OPTION_BANNER_AD;
		
		// Each placement is checked separately, so a missing banner does not stop the native ad
		// from being released.
		if (adManager.isAdShowing(adPlacement))
		{
			adManager.destroyAd(adPlacement);
		}
		
		adPlacement = AdPlacement.DOWNLOAD_OPTION_NATIVE;
		
		if (adManager.isAdShowing(adPlacement))
		{
			adManager.releaseAd(adPlacement);
		}
		
		dialog.dismiss();
		return Unit.INSTANCE;
	}
}
