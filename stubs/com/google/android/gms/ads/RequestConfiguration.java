/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): every ad load fails at once with no fill. */
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;

    public int getTagForChildDirectedTreatment() { return TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED; }
}
