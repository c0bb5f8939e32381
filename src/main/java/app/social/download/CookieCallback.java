package app.social.download;

import android.util.Log;
import android.webkit.ValueCallback;

/**
 * The answer of a WebView call that the app only logs: scripts the browsers evaluate (kinds 2, 5,
 * 6, and the hidden post page's) and the cookie removal of the logout (kind 7).
 */
public final class CookieCallback<T> implements ValueCallback<T> {
    public final int kind;

    public CookieCallback() {
        this(0);
    }

    public CookieCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(T value) {
        Log.d("CookieCallback", kind + ": " + value);
    }
}
