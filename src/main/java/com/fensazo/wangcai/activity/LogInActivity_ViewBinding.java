/*
 * ButterKnife binder for LogInActivity. The constructor looks up each view by id in source, casts
 * it, and stores it in the activity's field. The eight clickable views also get a
 * DebouncingOnClickListener that forwards to onViewClicked, and this class keeps those views so
 * their listeners can be removed later. unbind nulls every field and listener, and it can succeed
 * only once.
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

public class LogInActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a null value marks the bindings as
   * already cleared.
   */
  private LogInActivity target;

  /**
   * These references let unbind detach each click listener after the activity's own fields have
   * been nulled.
   */
  private View loginIvReturnView;
  private View loginButView;
  private View loginForgetPasswordView;
  private View loginChangePasswordView;
  private View weChatLoginView;
  private View loginUserPwdView;
  private View wePrivacyPolicyView;
  private View weServiceAgreementView;

  public LogInActivity_ViewBinding(final LogInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and uses the description string in
    // its message. castView then checks that the view is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.login_iv_return, "field 'loginIvReturn' and method 'onViewClicked'");
    target.loginIvReturn = Utils.castView(view, R.id.login_iv_return, "field 'loginIvReturn'", ImageView.class);
    loginIvReturnView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.loginRegisteredEtPhone = Utils.findRequiredViewAsType(source, R.id.login_registered_et_phone, "field 'loginRegisteredEtPhone'", EditText.class);
    target.loginRegisteredEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.login_registered_et_delete_phone, "field 'loginRegisteredEtDeletePhone'", ImageView.class);
    target.loginRegisteredPwd = Utils.findRequiredViewAsType(source, R.id.login_registered_pwd, "field 'loginRegisteredPwd'", EditText.class);
    target.logintLl = Utils.findRequiredViewAsType(source, R.id.logint_ll, "field 'logintLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_but, "field 'loginBut' and method 'onViewClicked'");
    target.loginBut = Utils.castView(view, R.id.login_but, "field 'loginBut'", Button.class);
    loginButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onViewClicked'");
    target.loginForgetPassword = Utils.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'", TextView.class);
    loginForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_change_password, "field 'loginChangePassword' and method 'onViewClicked'");
    target.loginChangePassword = Utils.castView(view, R.id.login_change_password, "field 'loginChangePassword'", TextView.class);
    loginChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat_login, "field 'weChatLogin' and method 'onViewClicked'");
    target.weChatLogin = Utils.castView(view, R.id.we_chat_login, "field 'weChatLogin'", ImageView.class);
    weChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginIvName = Utils.findRequiredViewAsType(source, R.id.login_iv_name, "field 'loginIvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_user_pwd, "field 'loginUserPwd' and method 'onViewClicked'");
    target.loginUserPwd = Utils.castView(view, R.id.login_user_pwd, "field 'loginUserPwd'", ImageView.class);
    loginUserPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.aboutRlTitle = Utils.findRequiredViewAsType(source, R.id.about_rl_title, "field 'aboutRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.we_privacy_policy, "field 'wePrivacyPolicy' and method 'onViewClicked'");
    target.wePrivacyPolicy = Utils.castView(view, R.id.we_privacy_policy, "field 'wePrivacyPolicy'", TextView.class);
    wePrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_service_agreement, "field 'weServiceAgreement' and method 'onViewClicked'");
    target.weServiceAgreement = Utils.castView(view, R.id.we_service_agreement, "field 'weServiceAgreement'", TextView.class);
    weServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // After this line all fifteen fields of the activity are non-null, which its handlers rely on.
    target.wnBottom = Utils.findRequiredViewAsType(source, R.id.wn_bottom, "field 'wnBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LogInActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so even if clearing is interrupted a later unbind
    // still fails at the check above.
    this.target = null;

    target.loginIvReturn = null;
    target.loginRegisteredEtPhone = null;
    target.loginRegisteredEtDeletePhone = null;
    target.loginRegisteredPwd = null;
    target.logintLl = null;
    target.loginBut = null;
    target.loginForgetPassword = null;
    target.loginChangePassword = null;
    target.weChatLogin = null;
    target.loginIvName = null;
    target.loginUserPwd = null;
    target.aboutRlTitle = null;
    target.wePrivacyPolicy = null;
    target.weServiceAgreement = null;
    target.wnBottom = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    loginIvReturnView.setOnClickListener(null);
    loginIvReturnView = null;
    loginButView.setOnClickListener(null);
    loginButView = null;
    loginForgetPasswordView.setOnClickListener(null);
    loginForgetPasswordView = null;
    loginChangePasswordView.setOnClickListener(null);
    loginChangePasswordView = null;
    weChatLoginView.setOnClickListener(null);
    weChatLoginView = null;
    loginUserPwdView.setOnClickListener(null);
    loginUserPwdView = null;
    wePrivacyPolicyView.setOnClickListener(null);
    wePrivacyPolicyView = null;
    weServiceAgreementView.setOnClickListener(null);
    weServiceAgreementView = null;
  }
}
