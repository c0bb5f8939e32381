/* Stand-in for Google User Messaging Platform (com.google.android.ump, not served): the consent info update succeeds, no form is required, ads may be requested. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
