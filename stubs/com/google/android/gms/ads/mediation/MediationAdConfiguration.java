/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): every ad load fails at once with no fill. */
package com.google.android.gms.ads.mediation;

import android.content.Context;

public class MediationAdConfiguration {
    private final Context context;
    private final String watermark;

    public MediationAdConfiguration(Context context, String watermark) {
        this.context = context;
        this.watermark = watermark;
    }

    public Context getContext() { return context; }
    public String getWatermark() { return watermark; }
}
