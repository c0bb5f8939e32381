/* Stand-in for AppLovin MAX (com.applovin:applovin-sdk, not served): only the types and members the code names; nothing loads. Obfuscated statics are the SDK's own, as the code uses them; here they do nothing. */
package com.applovin.impl.privacy.a;

import android.app.Activity;

public class c_2 {
    public static void f(c_2 flow, Activity activity, b_2 listener) {}

    public static class b_2 {
    }
}
