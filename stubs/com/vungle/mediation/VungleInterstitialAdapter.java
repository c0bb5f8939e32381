/* Stand-in for the AdMob-Vungle mediation adapter (com.google.ads.mediation:vungle, not served): only the members the code names. */
package com.vungle.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public class VungleInterstitialAdapter implements MediationInterstitialAdapter {
    private MediationInterstitialListener listener;

    /** The listener the adapter reports to (null before a request). */
    public static MediationInterstitialListener e(VungleInterstitialAdapter adapter) {
        return adapter.listener;
    }

    @Override public void showInterstitial() {}
    @Override public void onDestroy() {}
    @Override public void onPause() {}
    @Override public void onResume() {}
}
