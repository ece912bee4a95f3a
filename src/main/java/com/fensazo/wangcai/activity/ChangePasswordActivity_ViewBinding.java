/*
 * Binds ChangePasswordActivity's views. The constructor finds each id in source, casts the view
 * into the matching field, and wires the return icon and submit button to onViewClicked through
 * debouncing listeners. Those two views are kept so unbind can detach their listeners after
 * nulling every field. unbind throws if it is called again.
 */
package com.fensazo.wangcai.activity;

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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private ChangePasswordActivity target;

    /**
     * The two views with click handlers, kept for unbind.
     */
    private View returnView;
    private View butView;

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView fail with the quoted field and method description.
        view = Utils.findRequiredView(source, R.id.cp_iv_return, "field 'cpIvReturn' and method 'onViewClicked'");
        target.cpIvReturn = Utils.castView(view, R.id.cp_iv_return, "field 'cpIvReturn'", ImageView.class);
        returnView = view;
        // Forwards the clicked view itself, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields are looked up and type-checked in one call; a view of the wrong class fails
        // with the quoted field name.
        target.cpTitle = Utils.findRequiredViewAsType(source, R.id.cp_title, "field 'cpTitle'", RelativeLayout.class);
        target.cpEtPhone = Utils.findRequiredViewAsType(source, R.id.cp_et_phone, "field 'cpEtPhone'", EditText.class);
        target.cpEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.cp_et_delete_phone, "field 'cpEtDeletePhone'", ImageView.class);
        target.cpPwd = Utils.findRequiredViewAsType(source, R.id.cp_pwd, "field 'cpPwd'", EditText.class);
        target.cpEtDeletePwd = Utils.findRequiredViewAsType(source, R.id.cp_et_delete_pwd, "field 'cpEtDeletePwd'", ImageView.class);
        target.cpConfirmPwd = Utils.findRequiredViewAsType(source, R.id.cp_confirm_pwd, "field 'cpConfirmPwd'", EditText.class);
        target.cpEtDeleteConfirmPwd = Utils.findRequiredViewAsType(source, R.id.cp_et_delete_confirm_pwd, "field 'cpEtDeleteConfirmPwd'", ImageView.class);
        target.cpRegistered = Utils.findRequiredViewAsType(source, R.id.cp_registered, "field 'cpRegistered'", LinearLayout.class);
        // The submit button is bound like the return icon: it is stored, kept for unbind and given
        // a debouncing listener. That listener drops taps that follow too quickly, so one fast
        // double tap sends one request.
        view = Utils.findRequiredView(source, R.id.cp_but, "field 'cpBut' and method 'onViewClicked'");
        target.cpBut = Utils.castView(view, R.id.cp_but, "field 'cpBut'", Button.class);
        butView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cpTvName = Utils.findRequiredViewAsType(source, R.id.cp_tv_name, "field 'cpTvName'", TextView.class);

    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind hits the check above.
        this.target = null;


        target.cpIvReturn = null;
        target.cpTitle = null;
        target.cpEtPhone = null;
        target.cpEtDeletePhone = null;
        target.cpPwd = null;
        target.cpEtDeletePwd = null;
        target.cpConfirmPwd = null;
        target.cpEtDeleteConfirmPwd = null;
        target.cpRegistered = null;
        target.cpBut = null;
        target.cpTvName = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        returnView.setOnClickListener(null);
        returnView = null;
        butView.setOnClickListener(null);
        butView = null;

    }
}
