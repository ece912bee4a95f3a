package com.fensazo.wangcai.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of the given height (px) below every row the listener marks as a section.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private int dividerHeight;
    private SectionListener listener;

    public SectionDecoration() {
        paint.setColor(Color.LTGRAY);
    }

    public void setSectionListener(int dividerHeight, SectionListener listener) {
        this.dividerHeight = dividerHeight;
        this.listener = listener;
    }

    private boolean isSection(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        return listener != null && position != RecyclerView.NO_POSITION && listener.isSection(parent, position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isSection(parent, view) ? dividerHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isSection(parent, child)) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + dividerHeight, paint);
            }
        }
    }

    public interface SectionListener {
        boolean isSection(RecyclerView recyclerView, int position);
    }
}
