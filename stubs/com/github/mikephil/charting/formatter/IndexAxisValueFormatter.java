// Stand-in for com.github.mikephil.charting.formatter.IndexAxisValueFormatter (MPAndroidChart, not
// served here): the label at position x is the value at index x of a list, none outside it.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {

    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        // 1.6 rounds to label 2 here; MPAndroidChart gives "" for non-whole values.
        int index = Math.round(value);
        if (index < 0 || index >= values.size()) {
            return "";
        }
        String label = values.get(index);
        return label != null ? label : "";
    }
}
