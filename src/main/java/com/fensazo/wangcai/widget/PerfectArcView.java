/*
 * An ImageView that clips its image so the bottom edge is a curve instead of a straight line. The
 * curve depth is read once from the arcHeight attribute and used by onDraw to build the clip path
 * before the image is drawn.
 */
package com.fensazo.wangcai.widget;

import com.bill.jn.nm.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PerfectArcView extends AppCompatImageView {
    private int arcHeight;

    public PerfectArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PerfectArcView(Context context) {
        this(context, null);
    }
    public PerfectArcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcImageView);
        // Defaults to 0, which puts the control point on the bottom edge and leaves the bottom
        // straight.
        arcHeight = typedArray.getDimensionPixelSize(R.styleable.ArcImageView_arcHeight, 0);
        typedArray.recycle();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0, getHeight());
        // A quadratic curve's midpoint sits halfway to its control point. So with height 300 and
        // arcHeight 20, the control point is at y = 260 and the bottom edge rises to y = 280 in
        // the middle, a dip of exactly arcHeight.
        path.quadTo(getWidth() / 2, getHeight() - (arcHeight*2), getWidth(), getHeight());
        path.lineTo(getWidth(), 0);
        path.close();
        // The clip must come before super.onDraw, or the image would be drawn unclipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
