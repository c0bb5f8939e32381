package app.social.download

import android.util.Log
import android.webkit.ValueCallback

/**
 * The answer of CookieManager.removeAllCookies: whether any cookie was removed (logged only).
 */
class CookieCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        Log.d("CookieCallback", "cookies removed: $value")
    }
}
