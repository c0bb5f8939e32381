/* Stand-in for AppLovin MAX (com.applovin:applovin-sdk, not served): only the types and members the code names; nothing loads. Obfuscated statics are the SDK's own, as the code uses them; here they do nothing. */
package com.applovin.impl.mediation.d;

import com.applovin.impl.mediation.b.g_2;
import com.applovin.impl.mediation.b.h_2;

public class b_2 {
    public static void c(b_2 manager, h_2 adapter, g_2.a_2 listener) {}
}
