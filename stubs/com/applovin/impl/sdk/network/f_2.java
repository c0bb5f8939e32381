/* Stand-in for AppLovin MAX (com.applovin:applovin-sdk, not served): only the types and members the code names; nothing loads. Obfuscated statics are the SDK's own, as the code uses them; here they do nothing. */
package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;

public class f_2 {
    public static void a(f_2 service, h_2 postback, AppLovinPostbackListener listener) {}
}
