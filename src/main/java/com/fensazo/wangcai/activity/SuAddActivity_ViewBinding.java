/*
 * Binds the views of SuAddActivity's layout to the activity's fields and sends clicks on the
 * return image and the bottom button to the activity's onViewClicked. The constructor looks up
 * each view by id in source, casts it and stores it on the target. The two clickable views are
 * also kept here so that unbind can detach their listeners. unbind may run only once after
 * construction: it clears the target's fields, then removes and forgets both listeners.
 */
package com.fensazo.wangcai.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;

public class SuAddActivity_ViewBinding implements Unbinder {
    private SuAddActivity target;
    /**
     * Kept only so unbind can remove the click listener later; the target's own field holds the
     * cast view.
     */
    private View suaReturnView;
    private View btBottomView;

    public SuAddActivity_ViewBinding(final SuAddActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if source has no view with this id or the view is of another
        // type; the quoted text names the field in that error.
        target.suaName = Utils.findRequiredViewAsType(source, R.id.sua_name, "field 'suaName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sua_return, "field 'suaReturn' and method 'onViewClicked'");
        target.suaReturn = Utils.castView(view, R.id.sua_return, "field 'suaReturn'", ImageView.class);
        suaReturnView = view;
        // The debouncing listener drops clicks that come in quick succession, then hands the view
        // to onViewClicked, which tells the two clickable views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.suaTitle = Utils.findRequiredViewAsType(source, R.id.sua_title, "field 'suaTitle'", RelativeLayout.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rcImag = Utils.findRequiredViewAsType(source, R.id.rc_imag, "field 'rcImag'", RecyclerView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.rcType = Utils.findRequiredViewAsType(source, R.id.rc_type, "field 'rcType'", RecyclerView.class);
        target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_bottom, "field 'btBottom' and method 'onViewClicked'");
        target.btBottom = Utils.castView(view, R.id.bt_bottom, "field 'btBottom'", Button.class);
        btBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SuAddActivity target = this.target;
        // A second unbind call finds target null and throws here instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.suaName = null;
        target.suaReturn = null;
        target.suaTitle = null;
        target.etTitle = null;
        target.etContent = null;
        target.rcImag = null;
        target.ll = null;
        target.rcType = null;
        target.ll01 = null;
        target.btBottom = null;

        // Removing both listeners stops clicks from reaching onViewClicked on an activity whose
        // fields are now null.
        suaReturnView.setOnClickListener(null);
        suaReturnView = null;
        btBottomView.setOnClickListener(null);
        btBottomView = null;
    }
}
