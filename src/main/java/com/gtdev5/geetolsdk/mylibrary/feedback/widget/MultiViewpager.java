/*
 * A ViewPager that records every disallow-intercept request, its own or a child's, and for touch
 * events with more than one pointer while interception is disallowed, lifts that flag just for the
 * dispatch so the pager can still intercept, then sets it back.
 */
package com.gtdev5.geetolsdk.mylibrary.feedback.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MultiViewpager extends ViewPager {
    /**
     * Mirrors the last value passed to requestDisallowInterceptTouchEvent; the override below
     * keeps it in step.
     */
    private boolean disallowIntercept = false;

    public MultiViewpager(Context context) {

        super(context);
    }

    public MultiViewpager(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getPointerCount() > 1 && disallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            // 恢复原来的状态
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {

            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
