/*
 * Connects RetrievePasswordActivity to its views for ButterKnife: the constructor looks up each
 * bound id in source, casts it and writes it into the activity's fields, and hooks the back, send
 * and submit views to onViewClicked. The three clickable views are also kept here so unbind can
 * detach their listeners after clearing every field and the target. The constructor must run
 * first, and unbind may run only once.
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

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the bindings as cleared.
   */
  private RetrievePasswordActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View viewIvReturn;

  private View viewSendMessages;

  private View viewBut;

  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description when the id is missing, so a
    // layout without the view stops binding at this point.
    view = Utils.findRequiredView(source, R.id.rp_iv_return, "field 'rpIvReturn' and method 'onViewClicked'");
    target.rpIvReturn = Utils.castView(view, R.id.rp_iv_return, "field 'rpIvReturn'", ImageView.class);
    viewIvReturn = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, then passes the clicked
    // view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.rpIvName = Utils.findRequiredViewAsType(source, R.id.rp_iv_name, "field 'rpIvName'", TextView.class);
    target.rpTop = Utils.findRequiredViewAsType(source, R.id.rp_top, "field 'rpTop'", RelativeLayout.class);
    target.rpEtPhone = Utils.findRequiredViewAsType(source, R.id.rp_et_phone, "field 'rpEtPhone'", EditText.class);
    target.rpEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.rp_et_delete_phone, "field 'rpEtDeletePhone'", ImageView.class);
    target.rpEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.rp_et_verification_code, "field 'rpEtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rp_send_messages, "field 'rpSendMessages' and method 'onViewClicked'");
    target.rpSendMessages = Utils.castView(view, R.id.rp_send_messages, "field 'rpSendMessages'", TextView.class);
    viewSendMessages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rpPwd = Utils.findRequiredViewAsType(source, R.id.rp_pwd, "field 'rpPwd'", EditText.class);
    target.rpUserPwd = Utils.findRequiredViewAsType(source, R.id.rp_user_pwd, "field 'rpUserPwd'", ImageView.class);
    target.rpPwdConfirm = Utils.findRequiredViewAsType(source, R.id.rp_pwd_confirm, "field 'rpPwdConfirm'", EditText.class);
    target.rpUserPwdConfirm = Utils.findRequiredViewAsType(source, R.id.rp_user_pwd_confirm, "field 'rpUserPwdConfirm'", ImageView.class);
    target.rpLl = Utils.findRequiredViewAsType(source, R.id.rp_ll, "field 'rpLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rp_but, "field 'rpBut' and method 'onViewClicked'");
    target.rpBut = Utils.castView(view, R.id.rp_but, "field 'rpBut'", Button.class);
    viewBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rpIvReturn = null;
    target.rpIvName = null;
    target.rpTop = null;
    target.rpEtPhone = null;
    target.rpEtDeletePhone = null;
    target.rpEtVerificationCode = null;
    target.rpSendMessages = null;
    target.rpPwd = null;
    target.rpUserPwd = null;
    target.rpPwdConfirm = null;
    target.rpUserPwdConfirm = null;
    target.rpLl = null;
    target.rpBut = null;

    // Removing the listeners releases the anonymous listener objects, which hold a reference to
    // the activity, from the views.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewSendMessages.setOnClickListener(null);
    viewSendMessages = null;
    viewBut.setOnClickListener(null);
    viewBut = null;
  }
}
