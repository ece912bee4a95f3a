// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.highlight.Highlight): which entry
// of which data set is highlighted.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private float x;
    private float y;
    private int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
