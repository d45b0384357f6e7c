/*
 * Plain stand-in for Google Analytics v3 (com.google.analytics.tracking.android), which no registry
 * serves: an event to send, which the stand-in tracker drops, so none of its values is kept.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public final class MapBuilder {

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        return new MapBuilder();
    }

    public Map<String, String> build() {
        return new HashMap<>();
    }
}
