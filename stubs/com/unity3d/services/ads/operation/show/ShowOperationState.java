/* Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served): only the types and members the code names; nothing loads. Obfuscated statics are the SDK's own, as the code uses them; here they do nothing. */
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public class ShowOperationState {
    public static void a(ShowOperationState state, UnityAds.UnityAdsShowCompletionState completion) {}

    public static void b(ShowOperationState state, String message) {}

    public static void c(ShowOperationState state) {}
}
