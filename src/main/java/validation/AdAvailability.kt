package validation

import android.net.Uri

/** Link checks of the Dailymotion browser. */
object AdAvailability {

    /**
     * Whether [url] is a Dailymotion page: an http or https link whose host is dailymotion.com or
     * one of its subdomains.
     */
    @JvmStatic
    fun isValidUrl(url: String): Boolean {
        val uri = try {
            Uri.parse(url.trim())
        } catch (e: Exception) {
            return false
        }
        val scheme = uri.scheme?.lowercase() ?: return false
        if (scheme != "https" && scheme != "http") return false
        val host = uri.host?.lowercase() ?: return false
        return host == "dailymotion.com" || host.endsWith(".dailymotion.com")
    }
}
