// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.data.BarDataSet): bars, optionally
// filled with vertical gradients.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

/**
 * Bar gradients repeat through the list by index; with none set this stub returns null, where
 * MPAndroidChart throws.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private List<GradientColor> gradientColors;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setGradientColors(List<GradientColor> gradientColors) {
        this.gradientColors = gradientColors;
    }

    @Override
    public GradientColor getGradientColor(int index) {
        if (gradientColors == null || gradientColors.isEmpty()) {
            return null;
        }
        return gradientColors.get(index % gradientColors.size());
    }
}
