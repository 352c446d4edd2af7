// Stand-in for Firebase Remote Config's update notice: the keys whose fetched values differ from the active ones.
package com.google.firebase.remoteconfig;

import java.util.Collections;
import java.util.Set;

public abstract class ConfigUpdate {
    public static ConfigUpdate create(Set<String> updatedKeys) {
        Set<String> keys = Collections.unmodifiableSet(updatedKeys);
        return new ConfigUpdate() {
            @Override
            public Set<String> getUpdatedKeys() {
                return keys;
            }
        };
    }

    public abstract Set<String> getUpdatedKeys();
}
