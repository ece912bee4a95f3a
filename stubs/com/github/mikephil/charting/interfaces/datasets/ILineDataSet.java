// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.interfaces.datasets.ILineDataSet).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * Only a few of MPAndroidChart's ILineDataSet methods.
 */
public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    float getCircleRadius();

    boolean isDrawFilledEnabled();
}
