/* Stand-in for Google Play Billing (com.android.billingclient:billing, not served): connects, finds no purchases or products, a purchase ends unpaid. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the store reports it; this stand-in's store reports none. */
public class Purchase {
    /** The original JSON, parsed. */
    public final JSONObject c;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        this.c = new JSONObject(jsonPurchaseInfo);
    }

    /** The purchase token. */
    public String b() {
        return c.optString("token", c.optString("purchaseToken"));
    }
}
