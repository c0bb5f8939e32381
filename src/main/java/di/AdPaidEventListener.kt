/*
 * Forwards each paid-ad revenue callback from the Google Mobile Ads SDK to AdLogger.logPaidEvent,
 * tagged with the ad unit id, ad type and placement given at construction.
 */
package di

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

import app.ads.AdLogger

class AdPaidEventListener(
    private val admobId: String,
    private val adType: String,
    private val placement: String,
    private val index: Int
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // Every index value reaches the same logPaidEvent call with the same arguments.
        when (index) {
            0 -> AdLogger.logPaidEvent(
                admobId,
                adType,
                placement,
                adValue
            )

            else -> AdLogger.logPaidEvent(
                admobId,
                adType,
                placement,
                adValue
            )
        }
    }
}
