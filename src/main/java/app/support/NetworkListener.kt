package app.support

import home.AdFragment as NetworkAwareScreen

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import androidx.lifecycle.lifecycleScope

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Network callback shared by several owners; [type] selects the reaction
 * and [target] is the object the reaction works on.
 */
class NetworkListener(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : ConnectivityManager.NetworkCallback() {

    /**
     * onLost: types 2 and 3 act on their activity, and any other type does nothing. (Types 0 and 1
     * were WorkManager's network-tracker callbacks that the optimizer had merged in; nothing in the
     * app builds them.)
     */
    override fun onLost(network: Network) {
        when (type) {

            2 -> {
                // Failures while hiding the dialog are printed and swallowed, so this callback
                // never throws.
                try {
                    (target as MainActivity).hideNoInternetDialog(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            3 -> {
                (target as InstagramBrowserActivty).networkLost = true
            }
            else -> {
            }
        }
    }

    override fun onAvailable(network: Network) {

        when (type) {
            2 -> {
                try {
                    System.out.println("requestNewDownloadInterstitial network 1")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            3 -> {
                val activity = target as InstagramBrowserActivty
                // Launched in the activity's lifecycle scope on the main dispatcher, so loading
                // runs on the main thread and is cancelled with the activity.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.loadUrlToWebview(
                        "http://instagram.com/accounts/login/"
                    )
                }
            }

            4 -> {
                // One return is awaited per loss, so the listener goes once it has come.
                (target as NetworkAwareScreen).context?.getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(this)
                (target as NetworkAwareScreen).lifecycleScope.launch(Dispatchers.Main) {
                    (target as NetworkAwareScreen).startPasteCheck()
                }
            }

            else -> {
                // Types without their own reaction fall through to the platform default.
                super.onAvailable(network)
            }
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
    }
}
