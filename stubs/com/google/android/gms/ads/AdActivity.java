/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): every ad load fails at once with no fill. */
package com.google.android.gms.ads;

import android.app.Activity;

/** The ad's own full-screen activity; never started here, since no ad loads. */
public class AdActivity extends Activity {
}
