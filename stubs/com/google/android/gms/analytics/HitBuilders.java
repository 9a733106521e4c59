// Stand-in for com.google.android.gms.analytics.HitBuilders (play-services-analytics, not served
// here): builds the hit maps that the stand-in Tracker drops.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        public ScreenViewBuilder() {
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            // The library's builder keys this "&t", not "hitType".
            hit.put("hitType", "screenview");
            return hit;
        }
    }
}
