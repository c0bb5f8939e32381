package app.download4

import availability.AdAvailability
import app.ads.AdManager
import app.ads.AdPlacement
import app.util.BrowserHost
import common.UiHelper

// Kept apart from DownloadUtilsKt's plain helpers (logDebug, show, hide...), which nearly every
// file uses, so that those build without the premium check's screens.
fun BrowserHost.showDownloadInterstitial() {
    if (!AdAvailability.isAvailable(this)) return
    if (UiHelper.isAdFree(this)) return
    val adPlacement = AdPlacement.DOWNLOAD_OPTION_INTER
    val adManager = AdManager
    if (adManager.canShowSplash(adPlacement)) return
    val adConfig = adPlacement.adConfig.fetchAdConfigFromRemote("DOWNLOAD_OPTION_INTER")
    // A missing remote config counts as allowed, so only an explicit isAdShow() of false stops the
    // load.
    val configAllows = adConfig?.let { it.isAdShow } ?: true
    if (configAllows) {
        logDebug("MonetizationPlanTag", "load DOWNLOAD_OPTION_INTER call")
        adManager.loadInterstitial(
            lifecycleOwner = this,
            adConfigManager = adPlacement,
            onLoaded = { logDebug("MonetizationPlanTag", " ${adPlacement.name} onAdLoaded: activity:" + this) },
            onFailed = AdFailedLogger(adPlacement,1),
            onClicked = AdRequestDeniedLogger(adPlacement,1)
        )
    }
}
