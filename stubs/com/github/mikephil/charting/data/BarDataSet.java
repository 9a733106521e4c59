// Stand-in for com.github.mikephil.charting.data.BarDataSet (MPAndroidChart, not served here):
// a list of bars with the colour and the value-text style they are drawn with.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {

    private final List<BarEntry> entries;
    /**
     * Gray by default, unlike the library's light-blue default bar colour.
     */
    private int color = Color.GRAY;
    private int valueTextColor = Color.BLACK;
    // Pixels; the app always sets its own size.
    private float valueTextSize = 24f;
    private Typeface valueTypeface = Typeface.DEFAULT;

    /** The label would name the set in a legend, which this stand-in does not draw. */
    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<BarEntry>();
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** Size in pixels. */
    public void setValueTextSize(float valueTextSize) {
        // Kept as pixels; the library reads the size as dp and converts it.
        this.valueTextSize = valueTextSize;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTypeface(Typeface valueTypeface) {
        this.valueTypeface = valueTypeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }
}
