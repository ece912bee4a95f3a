// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.charts.BarLineChartBase): the base
// of the charts with an x axis and two y axes. It maps values to the view plainly (x from the
// lowest to the highest entry, y from the axis minimum to the highest value plus the top space),
// draws the axes' labels through their formatters, and can be zoomed along x and dragged sideways.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis();
    protected YAxis mAxisRight = new YAxis();
    protected int mMaxVisibleCount = 100;
    private boolean mPinchZoomEnabled = false;
    private boolean mDrawGridBackground = false;
    private float mScaleX = 1f;
    /** How far the view is dragged to the right, in x units. */
    private float mViewportOffset = 0f;
    private float mLastTouchX;
    private float mDownX;
    private boolean mDragged;
    private final DecimalFormat mDefaultFormat = new DecimalFormat("###,###,##0.0");

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setPinchZoom(boolean enabled) {
        // Only stored: no second pointer is read, so pinching never zooms; in the library pinching
        // zooms either way, both axes together when this is on.
        mPinchZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Above this many entries the values are not written on the chart. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /**
     * Zooms by these factors relative to the current zoom (only x is kept: y always shows the
     * whole range); the view keeps its left edge.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The point (x, y) and scaleY are ignored here; the library zooms around that point and
        // scales y too.
        mScaleX = Math.max(1f, mScaleX * scaleX);
        clampViewport();
        invalidate();
    }

    /** Resets all zooming and dragging, so the whole chart is in view. */
    public void fitScreen() {
        mScaleX = 1f;
        mViewportOffset = 0f;
        invalidate();
    }

    /** The current zoom along x (1 when not zoomed). */
    @Override
    public float getScaleX() {
        return mScaleX;
    }

    /** Room on each side of the entries, in x units. */
    protected float getXPadding() {
        return 0f;
    }

    private float xStart() {
        return mData.getXMin() - getXPadding();
    }

    private float xRange() {
        float range = mData.getXMax() - mData.getXMin() + 2 * getXPadding();
        return range <= 0 ? 1f : range;
    }

    private float visibleXRange() {
        return xRange() / mScaleX;
    }

    private float yMin() {
        return mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
    }

    private float yTop() {
        float min = yMin();
        float max = Math.max(mData.getYMax(), min);
        float range = max - min;
        if (range == 0) {
            return min + 1f;
        }
        return max + range * mAxisLeft.getSpaceTop() / 100f;
    }

    protected float pixelX(float x) {
        return mContent.left + (x - xStart() - mViewportOffset) / visibleXRange() * mContent.width();
    }

    protected float pixelY(float y) {
        float min = yMin();
        return mContent.bottom - (y - min) / (yTop() - min) * mContent.height();
    }

    private float valueX(float pixel) {
        return xStart() + mViewportOffset + (pixel - mContent.left) / mContent.width() * visibleXRange();
    }

    private void clampViewport() {
        if (mData == null) {
            return;
        }
        float max = xRange() - visibleXRange();
        mViewportOffset = Math.max(0f, Math.min(mViewportOffset, max));
    }

    private String axisLabel(AxisBase axis, float value) {
        ValueFormatter formatter = axis.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value) : mDefaultFormat.format(value);
    }

    /** The text of an entry's value. */
    protected String valueText(Entry e) {
        ValueFormatter formatter = mData.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(e.getY()) : mDefaultFormat.format(e.getY());
    }

    /** Whether values are written next to the entries. */
    protected boolean drawsValues() {
        return mData.getEntryCount() / mScaleX <= mMaxVisibleCount;
    }

    @Override
    protected void drawData(Canvas canvas) {
        clampViewport();
        Paint left = textPaint(mAxisLeft.getTypeface(), mAxisLeft.getTextSize(), mAxisLeft.getTextColor());
        Paint right = textPaint(mAxisRight.getTypeface(), mAxisRight.getTextSize(), mAxisRight.getTextColor());
        Paint bottom = textPaint(mXAxis.getTypeface(), mXAxis.getTextSize(), mXAxis.getTextColor());
        int count = mAxisLeft.getLabelCount();
        float min = yMin();
        // The y range is cut into equal steps, so labels can land on odd numbers; the library
        // rounds the interval to a readable value unless the label count is forced.
        float step = (yTop() - min) / (count - 1);
        float leftWidth = 0f;
        float rightWidth = 0f;
        for (int i = 0; i < count; i++) {
            leftWidth = Math.max(leftWidth, left.measureText(axisLabel(mAxisLeft, min + i * step)));
            rightWidth = Math.max(rightWidth, right.measureText(axisLabel(mAxisRight, min + i * step)));
        }
        float legendHeight = mLegend.isEnabled() ? dp(mLegend.getTextSize()) + dp(8) : 0f;
        mContent.set(mExtraLeftOffset + (mAxisLeft.isEnabled() ? leftWidth + dp(6) : dp(4)),
                mExtraTopOffset + dp(10),
                getWidth() - mExtraRightOffset - (mAxisRight.isEnabled() ? rightWidth + dp(6) : dp(4)),
                getHeight() - mExtraBottomOffset - legendHeight - bottom.getTextSize() - dp(6));
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            Paint background = new Paint();
            background.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, background);
        }

        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setColor(Color.GRAY);
        line.setStrokeWidth(1f);
        left.setTextAlign(Paint.Align.RIGHT);
        right.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            float value = min + i * step;
            float y = pixelY(value);
            if (mAxisLeft.isEnabled()) {
                canvas.drawText(axisLabel(mAxisLeft, value), mContent.left - dp(3), y + left.getTextSize() / 3, left);
            }
            if (mAxisRight.isEnabled()) {
                canvas.drawText(axisLabel(mAxisRight, value), mContent.right + dp(3), y + right.getTextSize() / 3, right);
            }
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(mContent.left, y, mContent.right, y, line);
            }
        }

        // One label per granularity step, thinned out to about the axis' label count.
        float granularity = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        float labelStep = Math.max(granularity,
                Math.round(visibleXRange() / mXAxis.getLabelCount() / granularity) * granularity);
        bottom.setTextAlign(Paint.Align.CENTER);
        float first = (float) Math.ceil(mData.getXMin() / granularity) * granularity;
        for (float x = first; x <= mData.getXMax(); x += labelStep) {
            float px = pixelX(x);
            if (px < mContent.left - 1 || px > mContent.right + 1) {
                continue;
            }
            if (mXAxis.isEnabled()) {
                float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? mContent.top - dp(2)
                        : mContent.bottom + bottom.getTextSize() + dp(2);
                canvas.drawText(axisLabel(mXAxis, x), px, y, bottom);
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(px, mContent.top, px, mContent.bottom, line);
            }
        }
        // Only the x axis gets a line here; the library also draws the line of each enabled y axis
        // by default.
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, line);
        }

        int saveId = canvas.save();
        canvas.clipRect(mContent.left, 0, mContent.right, getHeight());
        drawValues(canvas);
        canvas.restoreToCount(saveId);
    }

    /** Draws the entries inside the content area. */
    protected abstract void drawValues(Canvas canvas);

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mContent.width() <= 0) {
            return null;
        }
        float value = valueX(x);
        Highlight closest = null;
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float d = Math.abs(e.getX() - value);
                if (d < distance) {
                    distance = d;
                    closest = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return distance <= 0.5f ? closest : null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        return new float[]{pixelX(h.getX()), pixelY(h.getY())};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = mDownX = event.getX();
                mDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragged = true;
                }
                if (mDragged && mScaleX > 1f && mContent.width() > 0) {
                    // The view moves only while the finger is down; the library keeps it moving
                    // after a fling, slowed by the friction coefficient.
                    mViewportOffset -= (event.getX() - mLastTouchX) / mContent.width() * visibleXRange();
                    clampViewport();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                }
                mLastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragged) {
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return true;
        }
    }
}
