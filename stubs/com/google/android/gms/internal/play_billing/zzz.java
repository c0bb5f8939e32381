/* Stand-in for Google Play Billing internals (com.android.billingclient:billing, not served): the helpers the code calls under their obfuscated names. */
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

/** Iterable helpers. */
public final class zzz {
    private zzz() {}

    /** The first item, or the given default when there is none. */
    public static <T> T zza(Iterable<? extends T> items, T defaultValue) {
        Iterator<? extends T> it = items.iterator();
        return it.hasNext() ? it.next() : defaultValue;
    }
}
