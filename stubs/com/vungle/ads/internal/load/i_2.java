/* Stand-in for Vungle/Liftoff Ads (com.vungle:vungle-ads, not served): only the types and members the code names; the SDK never starts here (init fails at once), so no ad loads. Obfuscated names are the SDK's own, as the code uses them. */
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.network.j_2;

public final class i_2 {
    public static void a(com.vungle.ads.internal.load.j_2 loader, Object request, j_2 response) {}

    public static void b(com.vungle.ads.internal.load.j_2 loader, Throwable error, Object request) {}
}
