/* Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served): only the types and members the code names; nothing loads. Obfuscated statics are the SDK's own, as the code uses them; here they do nothing. */
package com.unity3d.ads;

public final class UnityAds {
    private UnityAds() {}

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }
}
