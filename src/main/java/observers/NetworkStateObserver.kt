package observers

import androidx.lifecycle.Observer
import home.AdFragment

/**
 * Kind 4: when the network comes back on the Home screen, the ads are set up again.
 */
class NetworkStateObserver(private val fragment: AdFragment, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value && fragment.isAdded) fragment.initAds()
    }
}
