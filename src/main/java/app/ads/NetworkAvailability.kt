@file:JvmName("AdHelpersKt")
@file:JvmMultifileClass

package app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // No active network or no capabilities means offline.
    val network: Network = connectivityManager.activeNetwork ?: return false
    val activeNetwork: NetworkCapabilities =
        connectivityManager.getNetworkCapabilities(network) ?: return false

    // Both capabilities are required, so a network that is connected but not validated counts as
    // unavailable.
    return ((activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
            && activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)  // Enforces that the network has internet.
            && activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) // Enforces that the connection has been validated.
}
