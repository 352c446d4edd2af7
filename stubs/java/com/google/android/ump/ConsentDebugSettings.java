// Stand-in for the User Messaging Platform's debug settings (test device ids).
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    private final List<String> testDeviceHashedIds;

    private ConsentDebugSettings(Builder builder) {
        testDeviceHashedIds = builder.testDeviceHashedIds;
    }

    /**
     * Unlike the SDK builder, this one has no setDebugGeography or setForceTesting.
     */
    public static class Builder {
        private final List<String> testDeviceHashedIds = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            testDeviceHashedIds.add(hashedId);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(this);
        }
    }
}
