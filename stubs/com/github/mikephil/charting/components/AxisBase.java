// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart, not served here):
// an axis's range and the formatter of its labels.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {

    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;

    private ValueFormatter valueFormatter;

    /**
     * No limit is ever set by hand here (nothing calls for one), so the minimum always follows
     * the data.
     */
    public void resetAxisMinimum() {
    }

    /** As resetAxisMinimum: the maximum always follows the data. */
    public void resetAxisMaximum() {
    }

    /** Sets the bounds from the data. */
    public void calculate(float dataMin, float dataMax) {
        mAxisMinimum = dataMin;
        mAxisMaximum = dataMax;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /**
     * Null until set, unlike the library, which supplies a default; BarChart here then draws no x
     * labels.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
