// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.charts.PieChart): one slice per
// entry, sized by its share of the sum, with its label and value (a percentage when percent values
// are on) written beside it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.text.DecimalFormat;

public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private int mCenterTextColor = Color.BLACK;
    private int mEntryLabelColor = Color.WHITE;
    private Typeface mEntryLabelTypeface;
    private float mEntryLabelTextSize = 13f;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private final DecimalFormat mDefaultFormat = new DecimalFormat("###,###,##0.0");
    private final RectF mCircle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Writes each slice's share of the sum (in percent) instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        mEntryLabelTypeface = typeface;
    }

    /** Entry label size in dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        // Only stored: this stub has no rotation gesture; in the library dragging rotates the pie
        // when this is on.
        mRotationEnabled = enabled;
    }

    private String valueText(IPieDataSet set, PieEntry e, float sum) {
        float value = mUsePercentValues && sum != 0 ? e.getValue() / sum * 100f : e.getValue();
        ValueFormatter formatter = mData.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value) : mDefaultFormat.format(value);
    }

    private float sliceAngle(int index, float sum) {
        return sum == 0 ? 0f : mData.getDataSet().getEntryForIndex(index).getValue() / sum * 360f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float width = getWidth() - mExtraLeftOffset - mExtraRightOffset;
        float height = getHeight() - mExtraTopOffset - mExtraBottomOffset;
        float cx = mExtraLeftOffset + width / 2f;
        float cy = mExtraTopOffset + height / 2f;
        // Room is left around the pie for the texts written outside the slices.
        float radius = Math.min(width, height) / 2f * 0.7f;
        if (radius <= 0) {
            return;
        }
        mContent.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mCircle.set(mContent);
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        Paint slice = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint valuePaint = textPaint(mData.getValueTypeface(), mData.getValueTextSize(), set.getValueTextColor());
        Paint labelPaint = textPaint(mEntryLabelTypeface, mEntryLabelTextSize, mEntryLabelColor);
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(dp(1));
        float spaceAngle = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        // Labels follow the value position here too; the library places entry labels by the
        // separate x-value position.
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = sliceAngle(i, sum);
            slice.setColor(set.getColor(i));
            float drawn = set.getEntryCount() > 1 && sweep > spaceAngle ? sweep - spaceAngle : sweep;
            canvas.drawArc(mCircle, angle + (sweep - drawn) / 2f, drawn, true, slice);

            PieEntry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            String value = valueText(set, e, sum);
            String label = e.getLabel() == null ? "" : e.getLabel();
            if (outside) {
                float x1 = cx + radius * cos;
                float y1 = cy + radius * sin;
                float x2 = cx + radius * 1.15f * cos;
                float y2 = cy + radius * 1.15f * sin;
                float x3 = x2 + (cos >= 0 ? dp(10) : -dp(10));
                linePaint.setColor(set.getColor(i));
                canvas.drawLine(x1, y1, x2, y2, linePaint);
                canvas.drawLine(x2, y2, x3, y2, linePaint);
                Paint.Align align = cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT;
                float tx = x3 + (cos >= 0 ? dp(2) : -dp(2));
                valuePaint.setTextAlign(align);
                labelPaint.setTextAlign(align);
                canvas.drawText(value, tx, y2 - dp(1), valuePaint);
                canvas.drawText(label, tx, y2 + labelPaint.getTextSize(), labelPaint);
            } else {
                float tx = cx + radius * 0.65f * cos;
                float ty = cy + radius * 0.65f * sin;
                valuePaint.setTextAlign(Paint.Align.CENTER);
                labelPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(value, tx, ty, valuePaint);
                canvas.drawText(label, tx, ty + labelPaint.getTextSize(), labelPaint);
            }
            angle += sweep;
        }

        if (mDrawHole) {
            Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
            circle.setColor(mTransparentCircleColor);
            circle.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, circle);
            circle.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, circle);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            Paint center = textPaint(null, 12f, mCenterTextColor);
            center.setTextAlign(Paint.Align.CENTER);
            // One line of text at a fixed 12 dp; the library lays the centre text out over several
            // lines and lets its size be set.
            canvas.drawText(mCenterText.toString(), cx, cy + center.getTextSize() / 3, center);
        }
    }

    /** A pie's highlight holds the slice's index as its x. */
    @Override
    public Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h == null) {
            return null;
        }
        int index = (int) h.getX();
        IPieDataSet set = mData.getDataSet();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float radius = mContent.width() / 2f;
        float dx = x - mContent.centerX();
        float dy = y - mContent.centerY();
        if (radius <= 0 || Math.sqrt(dx * dx + dy * dy) > radius) {
            return null;
        }
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromStart = ((touchAngle - mRotationAngle) % 360f + 360f) % 360f;
        float sum = mData.getYValueSum();
        float angle = 0f;
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            angle += sliceAngle(i, sum);
            if (fromStart < angle) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        int index = (int) h.getX();
        float sum = mData.getYValueSum();
        float angle = mRotationAngle;
        for (int i = 0; i < index; i++) {
            angle += sliceAngle(i, sum);
        }
        double mid = Math.toRadians(angle + sliceAngle(index, sum) / 2f);
        float r = mContent.width() / 2f * 0.8f;
        return new float[]{mContent.centerX() + r * (float) Math.cos(mid), mContent.centerY() + r * (float) Math.sin(mid)};
    }
}
