/* Stand-in for AppLovin MAX (com.applovin:applovin-sdk, not served): only the types and members the code names; nothing loads. Obfuscated statics are the SDK's own, as the code uses them; here they do nothing. */
package com.applovin.impl.adview;

import com.applovin.impl.sdk.ad.e_2;
import java.util.List;

public class l_2 {
    public static void d(l_2 view, List<?> items, Object callback) {}

    public static void a(l_2 view, e_2 ad, Object callback) {}
}
