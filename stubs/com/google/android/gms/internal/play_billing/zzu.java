/* Stand-in for Google Play Billing internals (com.android.billingclient:billing, not served): the helpers the code calls under their obfuscated names. */
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Unmodifiable lists. */
public final class zzu {
    private zzu() {}

    /** An unmodifiable copy. */
    public static <E> List<E> zzj(Collection<? extends E> items) {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    /** The empty list. */
    public static <E> List<E> zzk() {
        return Collections.emptyList();
    }
}
