// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.interfaces.datasets.IDataSet): what a
// chart reads from a data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    /** The colour of the entry at this index (the colours repeat). */
    int getColor(int index);

    int getValueTextColor();

    void calcMinMax();
}
