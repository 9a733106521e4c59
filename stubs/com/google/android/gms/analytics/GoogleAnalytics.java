// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (play-services-analytics): the
// registry serves that artifact only as an empty shell (its classes live in an -impl artifact it
// does not serve). Analytics is a remote service that is not reachable here: trackers made by
// this stand-in send nothing anywhere and keep no tracking id.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The tracking id is not kept: there is no service to report to. */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
