package app.support

import app.ui.NetworkAwareScreen

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import androidx.lifecycle.lifecycleScope
import androidx.work.t_2

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty

import f5.MainThreadHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import z4.ConnectivityRunnable

/**
 * Network callback shared by several owners; [type] selects the reaction
 * and [target] is the object the reaction works on.
 */
class NetworkListener(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : ConnectivityManager.NetworkCallback() {

    /**
     * onLost: type 0 re-reads the tracker state, type 1 posts a runnable with flag false, types 2
     * and 3 act on their activity, and any other type does nothing.
     */
    override fun onLost(network: Network) {
        when (type) {

            0 -> {
                t_2.m().j(NetworkTracker.TAG, "Network connection lost")
                (target as NetworkTracker).updateState(target.readState())
            }
            1 -> {
                // Posted through the main-thread handler so the runnable runs on the main thread
                // rather than on the thread delivering the callback.
                MainThreadHandler.get().post(ConnectivityRunnable(0, this, false))
            }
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
            1 -> {
                MainThreadHandler.get().post(ConnectivityRunnable(0, this, true))
            }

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
                (target as NetworkAwareScreen).lifecycleScope.launch(Dispatchers.Main) {
                    (target as NetworkAwareScreen).scanPath()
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
        // Only type 0 reacts to capability changes, refreshing state exactly as onLost does.
        if (type == 0) {
            t_2.m().j(
                NetworkTracker.TAG,
                String.format("Network capabilities changed: %s", networkCapabilities)
            )
            (target as NetworkTracker).updateState(target.readState())
        } else {
            super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }
}
