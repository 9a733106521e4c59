// Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics, not served
// here). The analytics service is not reachable: hits are dropped and no exception handler is
// installed.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    private String screenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        // Never read here; the library sends it with every later hit.
        this.screenName = screenName;
    }

    /** Drops the hit: with no reachable service there is nowhere to send it. */
    public void send(Map<String, String> hit) {
    }

    /** No crash reports are sent, so the default handler is left as it is. */
    public void enableExceptionReporting(boolean enable) {
    }
}
