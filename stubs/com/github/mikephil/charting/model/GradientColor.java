// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.model.GradientColor): the start and
// end colour of a bar's vertical gradient.
package com.github.mikephil.charting.model;

public class GradientColor {
    private int startColor;
    private int endColor;

    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }
}
