// Stand-in for Google Analytics' hit builder: an event hit as a map of its fields.
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilder {

    private final Map<String, String> hit = new LinkedHashMap<String, String>();

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        MapBuilder builder = new MapBuilder();
        // Plain key names here; the real builder keys event fields such as "&ec".
        builder.hit.put("category", category);
        builder.hit.put("action", action);
        builder.hit.put("label", label);
        builder.hit.put("value", String.valueOf(value));
        return builder;
    }

    public Map<String, String> build() {
        return hit;
    }
}
