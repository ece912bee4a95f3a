/*
 * Wires the billing-details screen's views into the activity's fields, routes their clicks back to
 * it, and later undoes that wiring. The constructor finds each required view in the source
 * hierarchy by id and casts it to its field's type. On the five clickable ones it installs a
 * debounced listener that calls the activity's single click handler. The constructor runs once;
 * unbind may run only once and clears every field and listener it set.
 */
package com.fensazo.wangcai.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.widget.CustomViewPager;

public class BillingDetailsActivty_ViewBinding implements Unbinder {
    private BillingDetailsActivty target;

    /**
     * Kept only so unbind can detach the listeners after the activity's own fields have been
     * nulled.
     */
    private View returnView;
    private View detailsView;
    private View lastView;
    private View modifyView;
    private View nextView;

    /**
     * Lookups fail fast: a view missing from source, or of the wrong type, throws, and the quoted
     * text names the field in the error message.
     */
    public BillingDetailsActivty_ViewBinding(final BillingDetailsActivty target, View source) {
        this.target = target;

        View view;
        target.bdRlName = Utils.findRequiredViewAsType(source, R.id.bd_rl_name, "field 'bdRlName'", TextView.class);
        // Clickable views are fetched untyped first, so the same View can be cast into the field
        // and also given a listener.
        view = Utils.findRequiredView(source, R.id.bd_iv_return, "field 'bdIvReturn' and method 'onViewClicked'");
        target.bdIvReturn = Utils.castView(view, R.id.bd_iv_return, "field 'bdIvReturn'", ImageView.class);
        returnView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners pass the clicked view, so one handler in the activity must
                // tell the return, details, last, modify and next views apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bd_iv_details, "field 'bdIvDetails' and method 'onViewClicked'");
        target.bdIvDetails = Utils.castView(view, R.id.bd_iv_details, "field 'bdIvDetails'", ImageView.class);
        detailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bdRlTitle = Utils.findRequiredViewAsType(source, R.id.bd_rl_title, "field 'bdRlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bd_last, "field 'bdLast' and method 'onViewClicked'");
        target.bdLast = Utils.castView(view, R.id.bd_last, "field 'bdLast'", TextView.class);
        lastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bd_modify, "field 'bdModify' and method 'onViewClicked'");
        target.bdModify = Utils.castView(view, R.id.bd_modify, "field 'bdModify'", TextView.class);
        modifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bd_next, "field 'bdNext' and method 'onViewClicked'");
        target.bdNext = Utils.castView(view, R.id.bd_next, "field 'bdNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bdConstraint = Utils.findRequiredViewAsType(source, R.id.bd_constraint, "field 'bdConstraint'", ConstraintLayout.class);
        target.bdViewpager = Utils.findRequiredViewAsType(source, R.id.bd_viewpager, "field 'bdViewpager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        BillingDetailsActivty target = this.target;
        // Nulling target first makes any second call fail here with a clear message, rather than
        // later on an already-nulled view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means the activity no longer holds the views after unbinding.
        target.bdRlName = null;
        target.bdIvReturn = null;
        target.bdIvDetails = null;
        target.bdRlTitle = null;
        target.bdLast = null;
        target.bdModify = null;
        target.bdNext = null;
        target.bdConstraint = null;
        target.bdViewpager = null;

        // Each listener reaches the activity through target, so it is removed from its view before
        // that view reference is dropped.
        returnView.setOnClickListener(null);
        returnView = null;
        detailsView.setOnClickListener(null);
        detailsView = null;
        lastView.setOnClickListener(null);
        lastView = null;
        modifyView.setOnClickListener(null);
        modifyView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
