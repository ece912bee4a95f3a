package com.fensazo.wangcai.widget.GesturePassword;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bill.jn.nm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码九宫格: nine LockPatternView circles in three rows. The finger joins circles, a line is drawn
 * through them, and when the finger lifts the listener gets the joined circles as a string of their
 * numbers (1 to 9, row by row) in the order they were joined.
 */
public class LockPatternGroup extends ViewGroup {

    public interface OnPatternListener {
        void onPatternDone(String pattern);
    }

    private final LockPatternView[] circles = new LockPatternView[9];
    private final List<Integer> selected = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int fingerOnColor;
    private final int errorColor;
    private OnPatternListener listener;
    private boolean drawing;
    private float fingerX, fingerY;

    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clear();
        }
    };

    public LockPatternGroup(Context context) {
        this(context, null);
    }

    public LockPatternGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        int gray = getResources().getColor(R.color.gray);
        fingerOnColor = getResources().getColor(R.color.themeColor);
        errorColor = getResources().getColor(R.color.red_light);
        for (int i = 0; i < circles.length; i++) {
            circles[i] = new LockPatternView(context, gray, gray, fingerOnColor, fingerOnColor);
            addView(circles[i]);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        linePaint.setColor(fingerOnColor);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /**
     * 显示错误: the joined circles and the line turn red, and the grid clears itself after 1000 ms
     * (or when the finger comes down again).
     */
    public void showError() {
        for (int index : selected) {
            circles[index].setFingerUpColor(errorColor);
            circles[index].setMode(LockPatternView.PatternStatus.STATUS_FINGER_UP);
        }
        linePaint.setColor(errorColor);
        invalidate();
        removeCallbacks(clearRunnable);
        postDelayed(clearRunnable, 1000);
    }

    /** 清空: no circle joined, every circle back to its idle look. */
    public void clear() {
        removeCallbacks(clearRunnable);
        selected.clear();
        drawing = false;
        for (LockPatternView circle : circles) {
            circle.setFingerUpColor(fingerOnColor);
            circle.setMode(LockPatternView.PatternStatus.STATUS_NO_FINGER);
        }
        linePaint.setColor(fingerOnColor);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            side = Math.min(side, MeasureSpec.getSize(heightMeasureSpec));
        }
        int diameter = side / 3 * 3 / 5;
        int childSpec = MeasureSpec.makeMeasureSpec(diameter, MeasureSpec.EXACTLY);
        for (LockPatternView circle : circles) {
            circle.measure(childSpec, childSpec);
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (r - l) / 3;
        for (int i = 0; i < circles.length; i++) {
            int d = circles[i].getMeasuredWidth();
            int left = (i % 3) * cell + (cell - d) / 2;
            int top = (i / 3) * cell + (cell - d) / 2;
            circles[i].layout(left, top, left + d, top + d);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The line goes under the circles.
        for (int i = 1; i < selected.size(); i++) {
            View from = circles[selected.get(i - 1)];
            View to = circles[selected.get(i)];
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        if (drawing && !selected.isEmpty()) {
            View last = circles[selected.get(selected.size() - 1)];
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, linePaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clear();
                drawing = true;
                joinCircleAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    joinCircleAt(fingerX, fingerY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!drawing) {
                    break;
                }
                drawing = false;
                if (selected.isEmpty()) {
                    break;
                }
                StringBuilder pattern = new StringBuilder();
                for (int index : selected) {
                    circles[index].setMode(LockPatternView.PatternStatus.STATUS_FINGER_UP);
                    pattern.append(index + 1);
                }
                invalidate();
                if (listener != null) {
                    listener.onPatternDone(pattern.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clear();
                break;
        }
        invalidate();
        return true;
    }

    private void joinCircleAt(float x, float y) {
        for (int i = 0; i < circles.length; i++) {
            View circle = circles[i];
            float dx = x - centerX(circle);
            float dy = y - centerY(circle);
            float radius = circle.getWidth() / 2f;
            if (dx * dx + dy * dy <= radius * radius && !selected.contains(i)) {
                selected.add(i);
                circles[i].setMode(LockPatternView.PatternStatus.STATUS_FINGER_ON);
                return;
            }
        }
    }

    private static float centerX(View view) {
        return (view.getLeft() + view.getRight()) / 2f;
    }

    private static float centerY(View view) {
        return (view.getTop() + view.getBottom()) / 2f;
    }
}
