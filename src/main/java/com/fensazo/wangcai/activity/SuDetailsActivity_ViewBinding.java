/*
 * Binds the views of SuDetailsActivity's layout to its annotated fields and sends clicks on the
 * return image, the end text and the bottom button to onViewClicked. The constructor looks up each
 * view by id in source, casts it and stores it on the target. It also keeps the three clickable
 * views here so their listeners can be removed later. unbind may be called only once: it releases
 * the target, nulls every bound field and detaches the three listeners.
 */
package com.fensazo.wangcai.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;

public class SuDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value afterward marks the binding
     * as released.
     */
    private SuDetailsActivity target;

    /**
     * These three views got click listeners and are held only so that unbind can remove those
     * listeners.
     */
    private View sdReturnView;
    private View sdEndView;
    private View btBottomView;

    public SuDetailsActivity_ViewBinding(final SuDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if source has no view with this id or the view is of another
        // type. The quoted text in that error names the field, and the method where one is bound.
        target.sdName = Utils.findRequiredViewAsType(source, R.id.sd_name, "field 'sdName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sd_return, "field 'sdReturn' and method 'onViewClicked'");
        target.sdReturn = Utils.castView(view, R.id.sd_return, "field 'sdReturn'", ImageView.class);
        sdReturnView = view;
        // All three listeners call the same onViewClicked, which switches on the clicked view's
        // id. The debouncing base class drops clicks that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The same view object is stored as sdEnd and also given a listener, so when showDetail
        // hides sdEnd, the clickable view is hidden too.
        view = Utils.findRequiredView(source, R.id.sd_end, "field 'sdEnd' and method 'onViewClicked'");
        target.sdEnd = Utils.castView(view, R.id.sd_end, "field 'sdEnd'", TextView.class);
        sdEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.sdTitle = Utils.findRequiredViewAsType(source, R.id.sd_title, "field 'sdTitle'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rcImag = Utils.findRequiredViewAsType(source, R.id.rc_imag, "field 'rcImag'", RecyclerView.class);
        target.rcChat = Utils.findRequiredViewAsType(source, R.id.rc_chat, "field 'rcChat'", RecyclerView.class);
        target.ns = Utils.findRequiredViewAsType(source, R.id.ns, "field 'ns'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.bt_bottom, "field 'btBottom' and method 'onViewClicked'");
        target.btBottom = Utils.castView(view, R.id.bt_bottom, "field 'btBottom'", Button.class);
        btBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SuDetailsActivity target = this.target;
        // A second unbind throws here instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdName = null;
        target.sdReturn = null;
        target.sdEnd = null;
        target.sdTitle = null;
        target.tvTime = null;
        target.tvState = null;
        target.tvType = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.rcImag = null;
        target.rcChat = null;
        target.ns = null;
        target.btBottom = null;
        target.relativeLayout = null;

        // Removing the listeners stops them from calling onViewClicked on the released activity.
        sdReturnView.setOnClickListener(null);
        sdReturnView = null;
        sdEndView.setOnClickListener(null);
        sdEndView = null;
        btBottomView.setOnClickListener(null);
        btBottomView = null;
    }
}
