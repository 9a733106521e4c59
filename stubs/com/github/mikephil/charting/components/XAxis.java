// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart, not served here):
// the horizontal axis of a chart.
package com.github.mikephil.charting.components;

/**
 * No label position here: labels always go below, whereas the library's x axis defaults to the
 * top.
 */
public class XAxis extends AxisBase {
}
