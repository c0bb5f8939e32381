package app.download4

import app.ads.AdPlacement

// kind 0 logs a denied show request, any other kind a denied load request
internal class AdRequestDeniedLogger(private val placement: AdPlacement, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Show messages start with "show"; load messages start with a space instead.
            0 -> logDebug("MonetizationPlanTag", "show ${placement.name} onAdRequestDenied")
            else -> logDebug("MonetizationPlanTag", " ${placement.name} onAdRequestDenied")
        }
    }
}
