package android.support.v4.media.session;

import android.util.Log;

/** A logging helper the app's shrinker merged here: v logs message and value under tag. */
public final class a_2 {

    private a_2() {
    }

    public static void v(String message, Object value, String tag) {
        Log.d(tag, message + value);
    }
}
