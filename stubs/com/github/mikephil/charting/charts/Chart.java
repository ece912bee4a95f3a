// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.charts.Chart): the base of the chart
// views. It keeps the data it is given, draws it plainly (subclasses draw the data itself), and a
// tap highlights the entry under it, tells the listener and shows the marker there.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected MarkerView mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected boolean mHighlightPerTapEnabled = true;
    protected float mExtraLeftOffset;
    protected float mExtraTopOffset;
    protected float mExtraRightOffset;
    protected float mExtraBottomOffset;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private String mNoDataText = "No chart data available.";
    /** The area the data is drawn in; the subclasses set it up at the start of drawData. */
    protected final RectF mContent = new RectF();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows this data (the chart keeps it) and clears any highlight. */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Takes the data's new values into account (after the data was changed in place). */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /** Highlights these entries; null clears the highlight. The listener is not called. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** Extra room around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = dp(left);
        mExtraTopOffset = dp(top);
        mExtraRightOffset = dp(right);
        mExtraBottomOffset = dp(bottom);
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        // Stored but never read, since this stub has no fling; the library applies it to slow the
        // chart after a fling, with the same clamping.
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /** The charts are drawn at once; an animation only redraws them. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** The entry a highlight points at, or null. */
    public Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h == null) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }

    /** The highlight for a tap at this point, or null when no entry is there. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where on the view the marker of this highlight points, {x, y}. */
    protected abstract float[] getMarkerPosition(Highlight h);

    /** Draws the data into the view; called only when there is data. */
    protected abstract void drawData(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mHighlightPerTapEnabled) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            Highlight current = mIndicesToHighlight == null ? null : mIndicesToHighlight[0];
            if (h == null || (current != null && current.getX() == h.getX()
                    && current.getDataSetIndex() == h.getDataSetIndex())) {
                mIndicesToHighlight = null;
                if (mSelectionListener != null) {
                    mSelectionListener.onNothingSelected();
                }
            } else {
                mIndicesToHighlight = new Highlight[]{h};
                if (mSelectionListener != null) {
                    mSelectionListener.onValueSelected(getEntryForHighlight(h), h);
                }
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data with no entries also gets the no-data text here; the library shows that text only
        // when the data is null.
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawData(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    /** The data sets' labels with their colours, in one row at the bottom left. */
    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        Paint paint = textPaint(mLegend.getTypeface(), mLegend.getTextSize(), mLegend.getTextColor());
        paint.setTextAlign(Paint.Align.LEFT);
        float form = dp(mLegend.getFormSize());
        float x = dp(4);
        float y = getHeight() - dp(4);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            // Items come from the data sets' labels, one per set with its first colour; for a pie
            // the library lists each slice's label and colour instead.
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            formPaint.setColor(set.getColor(0));
            formPaint.setStrokeWidth(dp(2));
            // Any form but LINE is drawn as a square here, CIRCLE and NONE included; the library
            // draws circles for CIRCLE and nothing for NONE or EMPTY.
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                canvas.drawLine(x, y - form / 2, x + form, y - form / 2, formPaint);
            } else {
                canvas.drawRect(x, y - form, x + form, y, formPaint);
            }
            x += form + dp(4);
            canvas.drawText(set.getLabel(), x, y, paint);
            x += paint.measureText(set.getLabel()) + dp(mLegend.getXEntrySpace());
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        Paint paint = textPaint(mDescription.getTypeface(), mDescription.getTextSize(), mDescription.getTextColor());
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - dp(4), getHeight() - dp(4), paint);
    }

    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = getEntryForHighlight(h);
            float[] pos = getMarkerPosition(h);
            if (e == null || pos == null) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    protected Paint textPaint(android.graphics.Typeface typeface, float sizeDp, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(dp(sizeDp));
        paint.setColor(color);
        return paint;
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
