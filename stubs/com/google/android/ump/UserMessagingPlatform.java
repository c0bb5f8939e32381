/* Stand-in for Google User Messaging Platform (com.google.android.ump, not served): the consent info update succeeds, no form is required, ads may be requested. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static ConsentInformation info;

    private UserMessagingPlatform() {}

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (info == null) info = new ConsentInformation();
        return info;
    }

    /** No form is required, so the listener hears at once that there is nothing to show. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        dismissed(listener);
    }

    /** No privacy options form exists here; the listener hears it was dismissed without error. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        dismissed(listener);
    }

    private static void dismissed(ConsentForm.OnConsentFormDismissedListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
