/*
 * Connects PhoneNumberBindingActivity's view fields to views found by id in a given root view, and
 * routes clicks on three of those views to the activity's onViewClicked. The constructor does
 * every lookup and wires every listener at once. unbind reverses this by nulling the activity's
 * fields and removing the three listeners. The two calls pair once: a second unbind finds target
 * already null and throws.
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

public class PhoneNumberBindingActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. unbind sets it to null, and that null is how a
   * repeated call is detected.
   */
  private PhoneNumberBindingActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the two fields below follow the
   * same pattern.
   */
  private View viewPnbIvReturn;

  private View viewPnbRegisteredSendMessages;

  private View viewPnbBut;

  /**
   * Each lookup throws, with a message naming the field, if source lacks the id or the view has
   * another class. So the bound layout must contain all thirteen ids with matching widget types.
   */
  public PhoneNumberBindingActivity_ViewBinding(final PhoneNumberBindingActivity target,
      View source) {
    this.target = target;

    View view;
    target.pnbTvName = Utils.findRequiredViewAsType(source, R.id.pnb_tv_name, "field 'pnbTvName'", TextView.class);
    // The view is fetched untyped first so one reference can be cast into the field and also
    // stored for later listener removal. The description names the method as well because this
    // view also carries a click handler.
    view = Utils.findRequiredView(source, R.id.pnb_iv_return, "field 'pnbIvReturn' and method 'onViewClicked'");
    target.pnbIvReturn = Utils.castView(view, R.id.pnb_iv_return, "field 'pnbIvReturn'", ImageView.class);
    viewPnbIvReturn = view;
    // Every clicked view goes to the same onViewClicked, so the activity must tell them apart by
    // id. The debouncing wrapper ignores a further tap that arrives before the current click has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pnbTitle = Utils.findRequiredViewAsType(source, R.id.pnb_title, "field 'pnbTitle'", RelativeLayout.class);
    target.pnbEtPhone = Utils.findRequiredViewAsType(source, R.id.pnb_et_phone, "field 'pnbEtPhone'", EditText.class);
    target.pnbEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.pnb_et_delete_phone, "field 'pnbEtDeletePhone'", ImageView.class);
    target.pnbRegisteredEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.pnb_registered_et_verification_code, "field 'pnbRegisteredEtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pnb_registered_send_messages, "field 'pnbRegisteredSendMessages' and method 'onViewClicked'");
    target.pnbRegisteredSendMessages = Utils.castView(view, R.id.pnb_registered_send_messages, "field 'pnbRegisteredSendMessages'", TextView.class);
    viewPnbRegisteredSendMessages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pnbRegistered = Utils.findRequiredViewAsType(source, R.id.pnb_registered, "field 'pnbRegistered'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pnb_but, "field 'pnbBut' and method 'onViewClicked'");
    target.pnbBut = Utils.castView(view, R.id.pnb_but, "field 'pnbBut'", Button.class);
    viewPnbBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pnbRegisteredPwd = Utils.findRequiredViewAsType(source, R.id.pnb_registered_pwd, "field 'pnbRegisteredPwd'", EditText.class);
    target.pnbRegisteredEtDeletePwd = Utils.findRequiredViewAsType(source, R.id.pnb_registered_et_delete_pwd, "field 'pnbRegisteredEtDeletePwd'", ImageView.class);
    target.pnbRegisteredConfirmPwd = Utils.findRequiredViewAsType(source, R.id.pnb_registered_confirm_pwd, "field 'pnbRegisteredConfirmPwd'", EditText.class);
    target.pnbRegisteredEtDeleteConfirmPwd = Utils.findRequiredViewAsType(source, R.id.pnb_registered_et_delete_confirm_pwd, "field 'pnbRegisteredEtDeleteConfirmPwd'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhoneNumberBindingActivity target = this.target;
    // Guards against a second unbind. The local copy lets the activity's fields be cleared after
    // this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pnbTvName = null;
    target.pnbIvReturn = null;
    target.pnbTitle = null;
    target.pnbEtPhone = null;
    target.pnbEtDeletePhone = null;
    target.pnbRegisteredEtVerificationCode = null;
    target.pnbRegisteredSendMessages = null;
    target.pnbRegistered = null;
    target.pnbBut = null;
    target.pnbRegisteredPwd = null;
    target.pnbRegisteredEtDeletePwd = null;
    target.pnbRegisteredConfirmPwd = null;
    target.pnbRegisteredEtDeleteConfirmPwd = null;

    // Listeners are removed through the stored views, not through target's fields, which were just
    // nulled; this drops the anonymous listeners that reference the activity.
    viewPnbIvReturn.setOnClickListener(null);
    viewPnbIvReturn = null;
    viewPnbRegisteredSendMessages.setOnClickListener(null);
    viewPnbRegisteredSendMessages = null;
    viewPnbBut.setOnClickListener(null);
    viewPnbBut = null;
  }
}
