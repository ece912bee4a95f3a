// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.interfaces.datasets.IBarDataSet).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;

public interface IBarDataSet extends IDataSet<BarEntry> {
    /** The gradient of the bar at this index (the gradients repeat), or null when none is set. */
    GradientColor getGradientColor(int index);
}
