/* Stand-in for Google User Messaging Platform (com.google.android.ump, not served): the consent info update succeeds, no form is required, ads may be requested. */
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static final class Builder {
        public Builder setAdMobAppId(String appId) { return this; }
        public Builder setTagForUnderAgeOfConsent(boolean underAge) { return this; }
        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
