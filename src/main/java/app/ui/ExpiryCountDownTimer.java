/*
 * Countdown that ticks once per second: each tick logs the view model state's remainingTime and
 * lowers it by 1000 ms, and when the time runs out the fragment's ad-load runnable is invoked.
 */
package app.ui;

import android.os.CountDownTimer;
import android.util.Log;
import home.AdFragment;

import app.download4.DownloadUtilsKt;

public final class ExpiryCountDownTimer extends CountDownTimer {
    public final AdFragment fragment;

    public ExpiryCountDownTimer(AdFragment homeFragment, long millisInFuture) {
        // The second argument is the tick interval, 1000 ms.
        super(millisInFuture, 1000L);
        this.fragment = homeFragment;
    }

    @Override
    public final void onFinish() {
        this.fragment.getAdLoadRunnable().invoke();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        AdFragment homeFragment = this.fragment;
        Log.e("CHECK_HOME_NATIVE", "onTick: " + homeFragment.getViewModel().state.remainingTime);
        DownloadUtilsKt.logDebug(homeFragment.getLogTag(), "monetizationPlanTag startExpCountDownTimer onTick: " + homeFragment.getViewModel().state.remainingTime);
        // remainingTime is lowered on its own, apart from millisUntilFinished, so it tracks the
        // timer only if it equalled millisInFuture at start.
        homeFragment.getViewModel().state.remainingTime = homeFragment.getViewModel().state.remainingTime - 1000;
    }
}
