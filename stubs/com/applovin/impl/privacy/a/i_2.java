/* Stand-in for AppLovin MAX (com.applovin:applovin-sdk, not served): only the types and members the code names; nothing loads. Obfuscated statics are the SDK's own, as the code uses them; here they do nothing. */
package com.applovin.impl.privacy.a;

import android.app.Activity;

public class i_2 {
    public static void c(i_2 flow, e_2 step, Activity activity) {}
}
