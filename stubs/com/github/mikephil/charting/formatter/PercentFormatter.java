// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.formatter.PercentFormatter): a
// value as a percentage with one decimal, e.g. "25.0 %".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
