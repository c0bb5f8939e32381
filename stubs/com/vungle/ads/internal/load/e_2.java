/* Stand-in for Vungle/Liftoff Ads (com.vungle:vungle-ads, not served): only the types and members the code names; the SDK never starts here (init fails at once), so no ad loads. Obfuscated names are the SDK's own, as the code uses them. */
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.d_2;
import com.vungle.ads.internal.downloader.n_2;

public final class e_2 {
    public static void a(n_2 request, h_2 loader, d_2 error) {}
}
