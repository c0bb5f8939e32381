/* Stand-in for Vungle/Liftoff Ads (com.vungle:vungle-ads, not served): only the types and members the code names; the SDK never starts here (init fails at once), so no ad loads. Obfuscated names are the SDK's own, as the code uses them. */
package com.vungle.ads.internal.util;

import java.util.HashSet;
import java.util.Set;

public final class CollectionsConcurrencyUtil {
    private CollectionsConcurrencyUtil() {}

    /** A new set holding a copy of items, taken while holding the source's lock. */
    public static <T> HashSet<T> getNewHashSet(Set<T> items) {
        if (items == null) return new HashSet<>();
        synchronized (items) {
            return new HashSet<>(items);
        }
    }
}
