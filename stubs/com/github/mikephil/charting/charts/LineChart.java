// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.charts.LineChart): the entries of
// each data set joined by a line in x order, with a circle at each entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawValues(Canvas canvas) {
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint text = textPaint(mData.getValueTypeface(), mData.getValueTextSize(), 0);
        text.setTextAlign(Paint.Align.CENTER);
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(pixelX(e.getX()), pixelY(e.getY()));
                } else {
                    path.lineTo(pixelX(e.getX()), pixelY(e.getY()));
                }
            }
            line.setColor(set.getColor(0));
            line.setStrokeWidth(dp(set.getLineWidth()));
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(pixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), pixelY(0f));
                fill.lineTo(pixelX(set.getEntryForIndex(0).getX()), pixelY(0f));
                fill.close();
                Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // The fill uses the line's colour with a fixed alpha; the library uses the set's
                // own fill colour and fill alpha.
                fillPaint.setColor(set.getColor(0));
                fillPaint.setAlpha(85);
                canvas.drawPath(fill, fillPaint);
            }
            canvas.drawPath(path, line);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // Circles take the entry colours; the library uses the set's circle colours.
                circle.setColor(set.getColor(i));
                canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), dp(set.getCircleRadius()), circle);
                // Zero values get no text, unlike the library.
                if (drawsValues() && e.getY() != 0f) {
                    text.setColor(set.getValueTextColor());
                    canvas.drawText(valueText(e), pixelX(e.getX()), pixelY(e.getY()) - dp(5), text);
                }
            }
        }
    }
}
