package com.fensazo.wangcai.widget.RiseNumberTV;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fensazo.wangcai.utils.CommonUtils;

/**
 * A total that counts up (or down) from one number to another. Each frame shows the value with
 * CommonUtils.getDecimalFormat(), the same text the callers parse back with Double.valueOf as the
 * start of the next count.
 */
public class RiseNumberTextView extends TextView {

    private static final long DURATION = 1000;

    private double fromNumber;
    private double toNumber;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the numbers the next start() counts between.
     */
    public void setFloat(double fromNumber, double toNumber) {
        this.fromNumber = fromNumber;
        this.toNumber = toNumber;
    }

    /**
     * Counts from the first number to the second; a count still running is stopped first, and the
     * last frame shows the second number exactly.
     */
    public void start() {
        if (animator != null) {
            animator.cancel();
        }
        final double from = fromNumber;
        final double to = toNumber;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                double value = fraction >= 1f ? to : from + (to - from) * fraction;
                setText(CommonUtils.getDecimalFormat().format(value));
            }
        });
        animator.start();
    }
}
