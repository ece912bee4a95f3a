/*
 * Binds the book-management screen's title, return button, top bar, tab strip and pager into the
 * activity, and clears them again on unbind. Only the return button gets a listener. That listener
 * is debounced and calls the activity's no-argument click handler, which plays a sound and
 * finishes the screen.
 */
package com.fensazo.wangcai.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class BookManagementActivity_ViewBinding implements Unbinder {
    private BookManagementActivity target;

    /**
     * The one clickable view, kept so unbind can remove its listener.
     */
    private View returnView;

    public BookManagementActivity_ViewBinding(final BookManagementActivity target, View source) {
        this.target = target;

        View view;
        target.bmRlName = Utils.findRequiredViewAsType(source, R.id.bm_rl_name, "field 'bmRlName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bm_iv_return, "field 'bmIvReturn' and method 'onViewClicked'");
        target.bmIvReturn = Utils.castView(view, R.id.bm_iv_return, "field 'bmIvReturn'", ImageView.class);
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.bmTop = Utils.findRequiredViewAsType(source, R.id.bm_top, "field 'bmTop'", RelativeLayout.class);
        // The tab strip and pager are typed to their own classes; the activity links them to each
        // other after binding.
        target.bmSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.bm_smartTabLayout, "field 'bmSmartTabLayout'", SmartTabLayout.class);
        target.bmViewPager = Utils.findRequiredViewAsType(source, R.id.bm_viewPager, "field 'bmViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BookManagementActivity target = this.target;
        // A second unbind fails here, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bmRlName = null;
        target.bmIvReturn = null;
        target.bmTop = null;
        target.bmSmartTabLayout = null;
        target.bmViewPager = null;

        // Removing the listener ends its hold on the activity through target.
        returnView.setOnClickListener(null);
        returnView = null;
    }
}
