package app.ui;

import android.os.CountDownTimer;
import android.util.Log;

import app.download4.DownloadUtilsKt;

/**
 * Ticks every 1000 ms. Each tick takes 1000 off remainingTime, and onFinish runs adLoadRunnable.
 */
public final class ExpiryCountDownTimer extends CountDownTimer {
    public final HomeFragment fragment;

    public ExpiryCountDownTimer(HomeFragment homeFragment, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.fragment = homeFragment;
    }

    @Override
    public final void onFinish() {
        this.fragment.adLoadRunnable.invoke();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        HomeFragment homeFragment = this.fragment;
        Log.e("CHECK_HOME_NATIVE", "onTick: " + homeFragment.getViewModel().downloadViewModel.remainingTime);
        DownloadUtilsKt.logDebug(homeFragment.logTag, "monetizationPlanTag startExpCountDownTimer onTick: " + homeFragment.getViewModel().downloadViewModel.remainingTime);
        // Decremented by hand, not taken from millisUntilFinished. Starting at 5000, it reads 2000
        // after three ticks.
        homeFragment.getViewModel().downloadViewModel.remainingTime = homeFragment.getViewModel().downloadViewModel.remainingTime - 1000;
    }
}
