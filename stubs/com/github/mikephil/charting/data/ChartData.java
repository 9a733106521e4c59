// Stand-in for com.github.mikephil.charting.data.ChartData (MPAndroidChart, not served here): what
// every chart's data has in common.
package com.github.mikephil.charting.data;

public abstract class ChartData {

    private boolean highlightEnabled = true;

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    /** Drops every value this data holds. */
    public abstract void clearValues();

    /** Recomputes the bounds after the values changed. */
    public abstract void notifyDataChanged();
}
