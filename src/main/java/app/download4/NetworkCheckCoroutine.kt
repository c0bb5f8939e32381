/*
 * Checks whether the device has a usable network and hands the outcome, together with the
 * callback, to e_2.X along with Dispatchers.Main. It first reads the active network's
 * capabilities. If there are none, or the transport is not cellular, Wi-Fi or Ethernet, the
 * callback goes to launchSearchView and the check stops. Otherwise a single ping decides
 * reachability, and the result is wrapped in LoadAdsCoroutine. Any exception instead wraps the
 * callback in NetworkErrorCallback.
 */
package app.download4

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.bumptech.glide.e_2

fun kotlinx.coroutines.CoroutineScope.checkNetwork(appContext: androidx.appcompat.app.AppCompatActivity, callback: (Boolean) -> Unit) {
    try {

        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // If there is no active network or it has no capabilities, the callback goes to
        // launchSearchView and the function returns before any ping.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: launchSearchView(callback).let { return }
        when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
            }

            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
            }

            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
            }

            else -> launchSearchView(callback).let { return }
        }

        try {
            // This sends one ping packet. The exit code alone decides reachability.
            val process = Runtime.getRuntime().exec("ping -c 1 google.com")
            // waitFor blocks until ping exits, and exit code 0 means reachable. If exec or waitFor
            // throws, the exception is passed on to the outer handler.
            val returnVal = process.waitFor()
            // For example, an exit status of 0 gives true; any other status, such as 1 or 2, gives
            // false.
            val reachable = returnVal == 0
            e_2.X(this, kotlinx.coroutines.Dispatchers.Main, 0, LoadAdsCoroutine(callback, reachable, null), 2)
        } catch (exception: Exception) {
            throw exception
        }

    } catch (ex: Exception) {
        ex.printStackTrace()
        Log.d("onError", "checkNetworkAvailability: " + Unit)
        ex.printStackTrace()

        try {
            // Errors raised while handing off this fallback are swallowed, so checkNetwork never
            // throws to its caller.
            e_2.X(this, kotlinx.coroutines.Dispatchers.Main, 0, NetworkErrorCallback(callback, null), 2)
        } catch (launchError: Exception) {
        }
    }
}

private fun kotlinx.coroutines.CoroutineScope.launchSearchView(callback: (Boolean) -> Unit) {
    try {
        // Any exception from this hand-off is discarded.
        e_2.X(this, kotlinx.coroutines.Dispatchers.Main, 0, SearchViewBinding(callback, null), 2)
    } catch (ex: Exception) {
    }
}
