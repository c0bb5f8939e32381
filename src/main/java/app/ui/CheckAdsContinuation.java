/*
 * Coroutine body that starts ad setup on a HomeFragment, but only while the fragment is resumed;
 * otherwise it does nothing and completes with Unit.
 */
package app.ui;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import continuations.SuspendLambda2;

public final class CheckAdsContinuation extends SuspendLambda2 implements Function2 {
    public final HomeFragment this$0;

    public CheckAdsContinuation(HomeFragment homeFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = homeFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CheckAdsContinuation(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CheckAdsContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        HomeFragment fragment = this.this$0;
        // Checking isResumed keeps the body from acting on a fragment that left its resumed state
        // before the coroutine ran.
        if (fragment.isResumed()) {
            try {
                Log.e("CHECK_IN_ADS", "onAvailable: 416");
                System.out.println((Object) "HomeFragment -> initAds:421");
                // Reading the static field makes sure HomeFragment's statics are initialised.
                int state = HomeFragment.INITIAL_STATE;
                fragment.initAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
