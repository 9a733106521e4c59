// Stand-in for com.github.mikephil.charting.formatter.ValueFormatter (MPAndroidChart, not served
// here): turns an axis position into the label drawn there.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    /**
     * Abstract here; MPAndroidChart's returns String.valueOf(value).
     */
    public abstract String getFormattedValue(float value);
}
