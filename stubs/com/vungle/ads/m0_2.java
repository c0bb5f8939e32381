/* Stand-in for Vungle/Liftoff Ads (com.vungle:vungle-ads, not served): only the types and members the code names; the SDK never starts here (init fails at once), so no ad loads. Obfuscated names are the SDK's own, as the code uses them. */
package com.vungle.ads;

/** The SDK's base ad type under its obfuscated name. */
public class m0_2 {
    public static void a(m0_2 ad, j3_2 error) {}

    public static void b(m0_2 ad) {}
}
