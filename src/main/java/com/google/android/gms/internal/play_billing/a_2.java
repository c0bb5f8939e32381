package com.google.android.gms.internal.play_billing;

import java.util.Objects;

/** Small helpers the app's shrinker merged here: n starts a StringBuilder, u null-checks. */
public final class a_2 {

    private a_2() {
    }

    /** A StringBuilder holding text. */
    public static StringBuilder n(String text) {
        return new StringBuilder(text);
    }

    /** Throws NullPointerException when value is null. */
    public static void u(Object value) {
        Objects.requireNonNull(value);
    }
}
