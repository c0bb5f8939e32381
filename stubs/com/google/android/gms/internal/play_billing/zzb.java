/* Stand-in for Google Play Billing internals (com.android.billingclient:billing, not served): the helpers the code calls under their obfuscated names. */
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

/** Billing log and response-bundle helpers. */
public final class zzb {
    private zzb() {}

    /** Logs a warning. */
    public static void zzj(String tag, String message) {
        Log.w(tag, message);
    }

    /** Logs a warning with its cause. */
    public static void zzk(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    /** The response code a bundle carries (6, ERROR, when it carries none). */
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null) {
            Log.w(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) return 0;
        if (code instanceof Integer) return (Integer) code;
        Log.w(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** The debug message a bundle carries ("" when it carries none). */
    public static String zzf(Bundle bundle, String tag) {
        if (bundle == null) return "";
        Object message = bundle.get("DEBUG_MESSAGE");
        return message == null ? "" : message.toString();
    }
}
