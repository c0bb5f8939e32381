/* Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served): only the types and members the code names; nothing loads. Obfuscated statics are the SDK's own, as the code uses them; here they do nothing. */
package com.unity3d.services.ads.gmascar.managers;

import com.unity3d.services.ads.gmascar.models.BiddingSignals;

public class BiddingBaseManager {
    public static void a(BiddingBaseManager manager) {}

    public static void b(BiddingBaseManager manager, String token) {}

    public static void c(BiddingBaseManager manager, BiddingSignals signals) {}
}
