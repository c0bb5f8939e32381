/*
 * Collects the settings fragment's billing events into PremiumResponseLogger, suspending until
 * collection ends or is cancelled.
 */
package app.ui

import app.download.BillingViewModel

class GuideEventCollector(private val owner: SettingsFragment) {
    suspend fun collectEvents() {
        val billingEvents = (owner.secondaryViewModel.value as BillingViewModel).billing.billingEvents
        billingEvents.collect(PremiumResponseLogger)
    }
}
