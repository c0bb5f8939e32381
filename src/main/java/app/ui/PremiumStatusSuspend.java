/*
 * Coroutine body that applies a purchase list to the home fragment. A non-empty list drops both
 * cached ad references, hides the content container and stores isPremium true in AppPrefs; an
 * empty list only stores isPremium false and leaves the UI as it is.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import app.binding.FormBinding;
import app.download2.AppPrefs;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PremiumStatusSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final HomeFragment fragment;
    public final List purchases;

    public PremiumStatusSuspend(List purchases, HomeFragment homeFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.purchases = purchases;
        this.fragment = homeFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new PremiumStatusSuspend(this.purchases, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PremiumStatusSuspend) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.a(result);
        View view = null;
        // Only emptiness decides: a single entry of any content gives premium, and entries are
        // never inspected.
        if (!this.purchases.isEmpty()) {
            HomeFragment homeFragment = this.fragment;
            // nativeAd here and adHolder.ad below are both cleared, so neither cached ad stays
            // referenced.
            homeFragment.getViewModel().downloadViewModel.nativeAd = null;
            FormBinding formBinding = homeFragment.binding;
            if (formBinding != null) {
                view = (FrameLayout) formBinding.contentContainer;
            }
            if (view != null) {
                // 8 is View.GONE.
                view.setVisibility(8);
            }
            homeFragment.getViewModel().downloadViewModel.adHolder.ad = null;
            ((AppPrefs) homeFragment.adDelegate.getValue()).putBoolean2("isPremium", true);
        } else {
            ((AppPrefs) this.fragment.adDelegate.getValue()).putBoolean2("isPremium", false);
        }
        return Unit.a;
    }
}
