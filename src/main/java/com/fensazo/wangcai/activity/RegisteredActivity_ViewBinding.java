/*
 * Connects RegisteredActivity's twelve annotated view fields to views found by id in a root view,
 * and sends clicks on five of them to the activity's onViewClicked. The constructor performs every
 * lookup and every listener assignment. unbind undoes both by nulling the activity's fields and
 * removing the five listeners. Construction and unbind pair once: a second unbind finds target
 * already null and throws.
 */
package com.fensazo.wangcai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
  private RegisteredActivity target;

  /**
   * Each of these stored views has a click listener that unbind must remove; there is one field
   * per id with a click binding.
   */
  private View viewRegisteredIvReturn;

  private View viewRegisteredSendMessages;

  private View viewRegisteredUserPwd;

  private View viewRegisteredUserPwdConfirm;

  private View viewRegisteredBut;

  /**
   * A missing id, or a widget of another class, makes the lookup throw with the quoted field
   * description. So the bound layout must hold all twelve ids with matching widget classes.
   */
  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    // Views with a click binding are fetched untyped, cast into the activity's field, and kept in
    // a member so their listener can be removed later.
    view = Utils.findRequiredView(source, R.id.registered_iv_return, "field 'registeredIvReturn' and method 'onViewClicked'");
    target.registeredIvReturn = Utils.castView(view, R.id.registered_iv_return, "field 'registeredIvReturn'", ImageView.class);
    viewRegisteredIvReturn = view;
    // All five listeners forward to the same onViewClicked, which tells the views apart by id. The
    // debouncing wrapper ignores a tap that arrives while an earlier click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.registeredIvName = Utils.findRequiredViewAsType(source, R.id.registered_iv_name, "field 'registeredIvName'", TextView.class);
    target.registeredEtPhone = Utils.findRequiredViewAsType(source, R.id.registered_et_phone, "field 'registeredEtPhone'", EditText.class);
    target.registeredEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.registered_et_delete_phone, "field 'registeredEtDeletePhone'", ImageView.class);
    target.registeredEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.registered_et_verification_code, "field 'registeredEtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registered_send_messages, "field 'registeredSendMessages' and method 'onViewClicked'");
    target.registeredSendMessages = Utils.castView(view, R.id.registered_send_messages, "field 'registeredSendMessages'", TextView.class);
    viewRegisteredSendMessages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.registeredPwd = Utils.findRequiredViewAsType(source, R.id.registered_pwd, "field 'registeredPwd'", EditText.class);
    // This is the eye icon beside the password field; its clicks drive the visibility toggle in
    // the activity.
    view = Utils.findRequiredView(source, R.id.registered_user_pwd, "field 'registeredUserPwd' and method 'onViewClicked'");
    target.registeredUserPwd = Utils.castView(view, R.id.registered_user_pwd, "field 'registeredUserPwd'", ImageView.class);
    viewRegisteredUserPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.registeredPwdConfirm = Utils.findRequiredViewAsType(source, R.id.registered_pwd_confirm, "field 'registeredPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registered_user_pwd_confirm, "field 'registeredUserPwdConfirm' and method 'onViewClicked'");
    target.registeredUserPwdConfirm = Utils.castView(view, R.id.registered_user_pwd_confirm, "field 'registeredUserPwdConfirm'", ImageView.class);
    viewRegisteredUserPwdConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.registeredLl = Utils.findRequiredViewAsType(source, R.id.registered_ll, "field 'registeredLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.registered_but, "field 'registeredBut' and method 'onViewClicked'");
    target.registeredBut = Utils.castView(view, R.id.registered_but, "field 'registeredBut'", Button.class);
    viewRegisteredBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisteredActivity target = this.target;
    // A repeated unbind fails here rather than going on to dereference view members that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registeredIvReturn = null;
    target.registeredIvName = null;
    target.registeredEtPhone = null;
    target.registeredEtDeletePhone = null;
    target.registeredEtVerificationCode = null;
    target.registeredSendMessages = null;
    target.registeredPwd = null;
    target.registeredUserPwd = null;
    target.registeredPwdConfirm = null;
    target.registeredUserPwdConfirm = null;
    target.registeredLl = null;
    target.registeredBut = null;

    // Listeners are cleared through the stored views because the activity's fields were just set
    // to null. This removes the anonymous listeners that hold a reference to the activity.
    viewRegisteredIvReturn.setOnClickListener(null);
    viewRegisteredIvReturn = null;
    viewRegisteredSendMessages.setOnClickListener(null);
    viewRegisteredSendMessages = null;
    viewRegisteredUserPwd.setOnClickListener(null);
    viewRegisteredUserPwd = null;
    viewRegisteredUserPwdConfirm.setOnClickListener(null);
    viewRegisteredUserPwdConfirm = null;
    viewRegisteredBut.setOnClickListener(null);
    viewRegisteredBut = null;
  }
}
