/* Stand-in for Vungle/Liftoff Ads (com.vungle:vungle-ads, not served): only the types and members the code names; the SDK never starts here (init fails at once), so no ad loads. Obfuscated names are the SDK's own, as the code uses them. */
package com.vungle.ads.internal.util;

import kotlin.jvm.functions.Function1;

public class q_2 {
    public static void a(String name, q_2 owner, Function1<?, ?> block) {}
}
