/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): every ad load fails at once with no fill. */
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) { this.adListener = adListener; }

    /** No fill: the listener hears the failure at once; no native ad is ever handed on. */
    public void loadAd(AdRequest request) { NoFill.fail(adListener); }

    public void loadAds(AdRequest request, int maxNumberOfAds) { NoFill.fail(adListener); }

    /** A request fails as soon as it is made, so none is ever in flight. */
    public boolean isLoading() { return false; }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { return this; }
        public Builder withAdListener(AdListener listener) { this.adListener = listener; return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(adListener); }
    }
}
