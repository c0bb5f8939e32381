/* Stand-in for AppLovin MAX (com.applovin:applovin-sdk, not served): only the types and members the code names; nothing loads. Obfuscated statics are the SDK's own, as the code uses them; here they do nothing. */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) { super(context); }

    /** A click on one of the ad's views; no ad is ever shown here, so nothing happens. */
    public static void onViewClick(MaxNativeAd ad, View view) {}
}
