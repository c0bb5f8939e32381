/*
 * Tests AppUtils' premium check against two preference flags and its network check against the
 * active network's transport. For the network check, a bare themed activity is built, Robolectric
 * shadows set the transport, and the main looper is idled until the callback answers.
 */
package app.download4

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import app.download2.AppPrefs
import app.util.BrowserHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The premium check and the network check that the screens rest on. */
@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {

    /**
     * The AppCompat theme is set before super.onCreate so it is in place while the base activity
     * creates itself.
     */
    class Host : BrowserHost() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun premiumNeedsThePurchaseOrTheSubscriptionFlag() {
        val context = RuntimeEnvironment.getApplication()
        assertFalse(AppUtils.isPremiumUser(context))
        // commit() writes synchronously, so the next isPremiumUser read sees the flag.
        AppPrefs(context).prefs!!.edit().putBoolean("isSubscribed", true).commit()
        assertTrue(AppUtils.isPremiumUser(context))
        // With isSubscribed cleared again, OneTimePurchased alone must be enough.
        AppPrefs(context).prefs!!.edit().putBoolean("isSubscribed", false).putBoolean("OneTimePurchased", true).commit()
        assertTrue(AppUtils.isPremiumUser(context))
    }

    @Test
    fun onlyCellularWifiOrEthernetCountAsOnline() {
        assertEquals(true, check(NetworkCapabilities.TRANSPORT_WIFI))
        // Bluetooth is a real transport but not one of the three counted, so the answer is false
        // rather than null.
        assertEquals(false, check(NetworkCapabilities.TRANSPORT_BLUETOOTH))
    }

    /**
     * Returns null if no answer arrives within the wait.
     */
    private fun check(transport: Int): Boolean? {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val manager = host.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        // The capabilities are attached to the current active network.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
        var result: Boolean? = null
        AppUtils.checkNetworkAvailability(host) { result = it }
        // The check runs on the IO dispatcher and answers on the main thread.
        repeat(100) {
            if (result == null) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        return result
    }
}
