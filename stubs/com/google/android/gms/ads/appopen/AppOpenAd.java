/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): every ad load fails at once with no fill. */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoFill;

public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    /**
     * In this stub the load never fetches: the callback only hears a no-fill error posted to the
     * main thread, and the orientation goes unused.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        NoFill.fail(callback);
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
    public abstract FullScreenContentCallback getFullScreenContentCallback();
    public abstract void show(Activity activity);
    public abstract void setOnPaidEventListener(com.google.android.gms.ads.OnPaidEventListener listener);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
