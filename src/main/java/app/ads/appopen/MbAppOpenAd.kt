/*
 * Shows a mediated app-open ad by adding a new RelativeLayout to the activity's content view and
 * passing it to the loaded ad's splashHandler. If ad is still null, showAd does nothing.
 */
package app.ads.appopen

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import ads.BaseAppOpenAd
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration

class MbAppOpenAd(
    mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration,
    mediationAdLoadCallback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
) :
    BaseAppOpenAd(mediationAppOpenAdConfiguration, mediationAdLoadCallback) {
    override fun showAd(context: Context) {
        ad?.let {
            val adsContainer = RelativeLayout(activity)
            activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                .addView(adsContainer)
            // When splashHandler is null, the container is still added but nothing is shown in it.
            it.splashHandler?.show(adsContainer)
        }
    }
}
