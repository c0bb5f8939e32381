/* Stand-in for Vungle/Liftoff Ads (com.vungle:vungle-ads, not served): only the types and members the code names; the SDK never starts here (init fails at once), so no ad loads. Obfuscated names are the SDK's own, as the code uses them. */
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class VungleAds {
    private VungleAds() {}

    public enum WrapperFramework { admob }

    public static void setIntegrationName(WrapperFramework framework, String version) {}

    public static boolean isInitialized() { return false; }

    /** The SDK is not part of this build: initialization fails at once. */
    public static void init(Context context, String appId, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new VungleError(3, "Vungle SDK is not available")));
    }
}
