// Stand-in for Google Mobile Ads' RequestConfiguration (not the real SDK).
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE = 0;

    private final int tagForUnderAgeOfConsent;
    private final List<String> testDeviceIds;

    private RequestConfiguration(int tagForUnderAgeOfConsent, List<String> testDeviceIds) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.testDeviceIds = testDeviceIds;
    }

    public static class Builder {
        /**
         * Unset, this stays 0, which is TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE; the SDK's builder
         * defaults to unspecified instead.
         */
        private int tagForUnderAgeOfConsent;
        private List<String> testDeviceIds;

        public Builder setTagForUnderAgeOfConsent(int tag) {
            tagForUnderAgeOfConsent = tag;
            return this;
        }

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds = ids;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(tagForUnderAgeOfConsent, testDeviceIds);
        }
    }
}
