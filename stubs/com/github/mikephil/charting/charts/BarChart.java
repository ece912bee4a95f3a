// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.charts.BarChart): one bar per entry,
// filled with the data set's gradient (or colour), with its value written above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        // Only stored and never read here, so no shadow is drawn; in MPAndroidChart a grey shadow
        // column spans the full height behind each bar.
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    protected float getXPadding() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawValues(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint text = textPaint(mData.getValueTypeface(), mData.getValueTextSize(), 0);
        text.setTextAlign(Paint.Align.CENTER);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = pixelX(e.getX() - half);
                float right = pixelX(e.getX() + half);
                float top = pixelY(Math.max(e.getY(), 0f));
                float bottom = pixelY(Math.min(e.getY(), 0f));
                GradientColor gradient = set.getGradientColor(i);
                if (gradient != null) {
                    bar.setShader(new LinearGradient(left, top, left, bottom, gradient.getStartColor(),
                            gradient.getEndColor(), Shader.TileMode.CLAMP));
                } else {
                    bar.setShader(null);
                    bar.setColor(set.getColor(i));
                }
                canvas.drawRect(left, top, right, bottom, bar);
                // Zero values get no text here; the library writes them like any other value.
                if (drawsValues() && e.getY() != 0f) {
                    text.setColor(set.getValueTextColor());
                    float y = mDrawValueAboveBar ? top - dp(3) : top + text.getTextSize() + dp(2);
                    canvas.drawText(valueText(e), (left + right) / 2f, y, text);
                }
            }
        }
    }
}
