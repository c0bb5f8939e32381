/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): every ad load fails at once with no fill. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) { super(context); }
    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdSize getAdSize() { return adSize; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdListener(AdListener listener) { this.adListener = listener; }
    public AdListener getAdListener() { return adListener; }

    /** No fill: the listener set when the answer comes (at once, on the main thread) hears the failure. */
    public void loadAd(AdRequest request) {
        NoFill.post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public void destroy() { removeAllViews(); }
}
