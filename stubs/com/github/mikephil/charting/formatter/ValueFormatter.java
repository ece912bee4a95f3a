// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.formatter.ValueFormatter): turns a
// value (an axis position or an entry's value) into the text the chart draws.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
