/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): every ad load fails at once with no fill. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Answers a load with a no-fill error on the main thread. */
public final class NoFill {
    private NoFill() {}

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void fail(final AdLoadCallback<?> callback) {
        if (callback == null) return;
        post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public static void fail(final AdListener listener) {
        if (listener == null) return;
        post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
