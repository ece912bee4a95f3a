/*
 * Binds MemberManagementActivity's views by id from the given root view into its fields, and
 * routes clicks on the return icon through a debouncing listener to onViewClicked. unbind reverses
 * this: it nulls the fields, removes the click listener and drops the target, and a second call
 * throws IllegalStateException.
 */
package com.fensazo.wangcai.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;

public class MemberManagementActivity_ViewBinding implements Unbinder {
    private MemberManagementActivity target;
    /**
     * Kept so that unbind can detach the click listener after the field is cleared.
     */
    private View mmIvReturnView;

    public MemberManagementActivity_ViewBinding(final MemberManagementActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and the method, if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.mm_iv_return, "field 'mmIvReturn' and method 'onViewClicked'");
        target.mmIvReturn = Utils.castView(view, R.id.mm_iv_return, "field 'mmIvReturn'", ImageView.class);
        mmIvReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mmTitle = Utils.findRequiredViewAsType(source, R.id.mm_title, "field 'mmTitle'", TextView.class);
        target.mmRlTitle = Utils.findRequiredViewAsType(source, R.id.mm_rl_title, "field 'mmRlTitle'", RelativeLayout.class);
        target.mmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mm_recycler_view, "field 'mmRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MemberManagementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mmIvReturn = null;
        target.mmTitle = null;
        target.mmRlTitle = null;
        target.mmRecyclerView = null;

        mmIvReturnView.setOnClickListener(null);
        mmIvReturnView = null;

    }
}
