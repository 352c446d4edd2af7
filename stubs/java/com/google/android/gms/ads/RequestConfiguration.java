// Stand-in for the Google Mobile Ads SDK's request settings (test devices, personalization state).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    private final List<String> testDeviceIds;
    private final PublisherPrivacyPersonalizationState personalizationState;

    private RequestConfiguration(Builder builder) {
        testDeviceIds = builder.testDeviceIds;
        personalizationState = builder.personalizationState;
    }

    /**
     * Only DEFAULT here; the SDK's enum also has ENABLED and DISABLED.
     */
    public enum PublisherPrivacyPersonalizationState {
        DEFAULT
    }

    public static class Builder {
        private List<String> testDeviceIds = new ArrayList<>();
        private PublisherPrivacyPersonalizationState personalizationState =
                PublisherPrivacyPersonalizationState.DEFAULT;

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds = new ArrayList<>(ids);
            return this;
        }

        public Builder setPublisherPrivacyPersonalizationState(PublisherPrivacyPersonalizationState state) {
            personalizationState = state;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}
