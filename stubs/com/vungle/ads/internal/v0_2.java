/* Stand-in for Vungle/Liftoff Ads (com.vungle:vungle-ads, not served): only the types and members the code names; the SDK never starts here (init fails at once), so no ad loads. Obfuscated names are the SDK's own, as the code uses them. */
package com.vungle.ads.internal;

import com.vungle.ads.j3_2;
import com.vungle.ads.y0_2;

public final class v0_2 {
    public static void a(y0_2 ad, j3_2 error) {}
}
