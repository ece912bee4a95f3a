/*
 * Binds the browser screen's back arrow, title text, title bar, progress bar and WebView into the
 * activity, and clears them on unbind. Only the back arrow gets a listener. It is debounced and
 * calls the activity's handler, which steps back in web history or finishes the screen.
 */
package com.fensazo.wangcai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;

public class BrowserUsActivity_ViewBinding implements Unbinder {
    private BrowserUsActivity target;

    /**
     * Kept only so unbind can remove the back arrow's listener.
     */
    private View backView;

    public BrowserUsActivity_ViewBinding(final BrowserUsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ub_back, "field 'ubBack' and method 'onViewClicked'");
        target.ubBack = Utils.castView(view, R.id.ub_back, "field 'ubBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.ubTitleTv = Utils.findRequiredViewAsType(source, R.id.ub_title_tv, "field 'ubTitleTv'", TextView.class);
        target.ubTitle = Utils.findRequiredViewAsType(source, R.id.ub_title, "field 'ubTitle'", RelativeLayout.class);
        target.ubProgressBarLoading = Utils.findRequiredViewAsType(source, R.id.ub_progressBarLoading, "field 'ubProgressBarLoading'", ProgressBar.class);
        // Lookups throw if an id is missing or a view has another type, so the layout must contain
        // all five views.
        target.bWebView = Utils.findRequiredViewAsType(source, R.id.b_webView, "field 'bWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        BrowserUsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ubBack = null;
        target.ubTitleTv = null;
        target.ubTitle = null;
        // After this, the activity's progress client finds the bar null and skips its updates.
        target.ubProgressBarLoading = null;
        target.bWebView = null;

        // Removing the listener ends its hold on the activity through target.
        backView.setOnClickListener(null);
        backView = null;
    }
}
