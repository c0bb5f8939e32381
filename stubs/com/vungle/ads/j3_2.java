/* Stand-in for Vungle/Liftoff Ads (com.vungle:vungle-ads, not served): only the types and members the code names; the SDK never starts here (init fails at once), so no ad loads. Obfuscated names are the SDK's own, as the code uses them. */
package com.vungle.ads;

/** The SDK's error type under its obfuscated name. */
public class j3_2 extends VungleError {
    public j3_2(int code, String message) { super(code, message); }
}
