/* Stand-in for Google Play Billing (com.android.billingclient:billing, not served): connects, finds no purchases or products, a purchase ends unpaid. */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/** The store's purchase screen: nothing is bought here, so it closes at once. */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
