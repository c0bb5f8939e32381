/* Stand-in for Vungle/Liftoff Ads (com.vungle:vungle-ads, not served): only the types and members the code names; the SDK never starts here (init fails at once), so no ad loads. Obfuscated names are the SDK's own, as the code uses them. */
package com.vungle.ads;

/** The SDK's ad listener under its obfuscated name. */
public interface c1_2 {
    void onAdClicked(m0_2 ad);
    void onAdEnd(m0_2 ad);
    void onAdFailedToLoad(m0_2 ad, j3_2 error);
    void onAdFailedToPlay(m0_2 ad, j3_2 error);
    void onAdImpression(m0_2 ad);
    void onAdLeftApplication(m0_2 ad);
    void onAdStart(m0_2 ad);
    void onAdLoaded(m0_2 ad);
}
