/* Stand-in for AppLovin MAX (com.applovin:applovin-sdk, not served): only the types and members the code names; nothing loads. Obfuscated statics are the SDK's own, as the code uses them; here they do nothing. */
package com.applovin.impl.sdk.a;

import android.view.View;
import java.util.List;

public class b_2 {
    public static void f(b_2 tracker, View view, List<Object> views) {}

    public static void a(b_2 tracker, String event, Runnable then) {}
}
