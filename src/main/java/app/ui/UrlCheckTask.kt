package app.ui

import home.AdFragment
import app.ads.showAd

/**
 * Mode selects one action. An exception from dismissing the dialog at mode 0 is swallowed.
 */
class UrlCheckTask(val fragment: AdFragment, val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> try {
                fragment.checkingUrlDialog.dismiss()
            } catch (e: Exception) {
            }

            1 -> fragment.isNavigating = false
            2 -> fragment.showAd(ShowAdsCallback(fragment, 9))
            3 -> fragment.adVisible = false
            4 -> fragment.showAd(AppResources.INSTANCE)
            else -> fragment.isLinkHandled = false
        }
    }
}
