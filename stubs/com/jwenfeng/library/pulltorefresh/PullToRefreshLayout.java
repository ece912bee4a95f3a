// Stand-in for the jwenfeng PullToRefresh library 1.2's PullToRefreshLayout: a layout around one
// content view; pulling down at its top calls refresh(), pulling up at its bottom calls loadMore(),
// each until the matching finish call.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Shows no header or footer and leaves the content in place while pulling, unlike the library,
 * whose refresh header and load-more footer follow the finger.
 */
public class PullToRefreshLayout extends FrameLayout {
    private BaseRefreshListener refreshListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int triggerDistance;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 8;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        refreshListener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View content = content();
            if (dy > triggerDistance && (content == null || !content.canScrollVertically(-1))) {
                return true;
            }
            if (-dy > triggerDistance && (content == null || !content.canScrollVertically(1))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && refreshListener != null
                && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            if (dy > triggerDistance) {
                refreshing = true;
                refreshListener.refresh();
            } else if (-dy > triggerDistance) {
                loading = true;
                refreshListener.loadMore();
            }
        }
        return true;
    }
}
