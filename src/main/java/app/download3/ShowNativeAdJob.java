/*
 * Coroutine body that makes a native ad view visible, puts the given layout inside it and binds
 * the ad. create copies all three fields into a new instance and ignores its value argument;
 * invoke runs that copy straight away with Unit.
 */
package app.download3;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import coroutines.CoroutineScope;
import continuations.SuspendLambda2;

public final class ShowNativeAdJob extends SuspendLambda2 implements Function2
{
	public final NativeAd ad;
	public final NativeAdView adView;
	public final ConstraintLayout layout;
	
	public ShowNativeAdJob(NativeAdView adView, ConstraintLayout layout, NativeAd ad, Continuation completion)
	{
		super(2, completion);
		this.adView = adView;
		this.layout = layout;
		this.ad = ad;
	}
	
	@Override
	public final Continuation create(Object value, Continuation completion)
	{
		NativeAd ad;
		
		ConstraintLayout layout = this.layout;
		ad = this.ad;
		return new ShowNativeAdJob(adView, layout, ad, completion);
	}
	
	@Override
	public final Object invoke(Object p1, Object p2)
	{
		return ((ShowNativeAdJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		ResultKt.throwOnFailure(result);
		NativeAdView adView = this.adView;
		adView.setVisibility(View.VISIBLE);
		// addView throws if layout already has a parent, so each layout can be attached this way
		// only once.
		adView.addView(layout);
		// The ad is bound only after the layout is in place inside adView.
		adView.setNativeAd(ad);
		return Unit.INSTANCE;
	}
}
