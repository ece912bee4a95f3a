// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.interfaces.datasets.IPieDataSet).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Unlike the library's interface, this declares only two getters, leaving out others such as
 * getSelectionShift and getXValuePosition.
 */
public interface IPieDataSet extends IDataSet<PieEntry> {
    float getSliceSpace();

    PieDataSet.ValuePosition getYValuePosition();
}
