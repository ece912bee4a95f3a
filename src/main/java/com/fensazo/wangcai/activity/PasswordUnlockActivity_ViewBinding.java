/*
 * Binds the layout's views to PasswordUnlockActivity's fields and routes taps on the back arrow
 * and the two modify rows to its onViewClicked; unbind reverses both steps.
 */
package com.fensazo.wangcai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;

/**
 * One instance serves one bound view tree and can be unbound once; a second unbind throws.
 */
public class PasswordUnlockActivity_ViewBinding implements Unbinder {
  private PasswordUnlockActivity target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are cleared.
   */
  private View ivReturnView;

  private View modifyGesturePasswordView;

  private View modifyNumericPasswordView;

  public PasswordUnlockActivity_ViewBinding(PasswordUnlockActivity target, View source) {
    this.target = target;

    View view;
    // When the id is missing from the layout, findRequiredView throws with this description, so a
    // layout change fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.password_unlock_iv_return, "field 'passwordUnlockIvReturn' and method 'onViewClicked'");
    target.passwordUnlockIvReturn = Utils.castView(view, R.id.password_unlock_iv_return, "field 'passwordUnlockIvReturn'", ImageView.class);
    ivReturnView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before it re-enables itself on
    // the next main-thread pass, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click binding are looked up and cast to the field type in one call.
    target.passwordUnlockSelectedDate = Utils.findRequiredViewAsType(source, R.id.password_unlock_selected_date, "field 'passwordUnlockSelectedDate'", TextView.class);
    target.passwordUnlockTitle = Utils.findRequiredViewAsType(source, R.id.password_unlock_title, "field 'passwordUnlockTitle'", RelativeLayout.class);
    target.puFingerprintSwitch = Utils.findRequiredViewAsType(source, R.id.pu_fingerprint_switch, "field 'puFingerprintSwitch'", Switch.class);
    target.puFingerprint = Utils.findRequiredViewAsType(source, R.id.pu_fingerprint, "field 'puFingerprint'", LinearLayout.class);
    target.puGesturePasswordSwitch = Utils.findRequiredViewAsType(source, R.id.pu_gesture_password_switch, "field 'puGesturePasswordSwitch'", Switch.class);
    target.puGesturePassword = Utils.findRequiredViewAsType(source, R.id.pu_gesture_password, "field 'puGesturePassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pu_modify_gesture_password, "field 'puModifyGesturePassword' and method 'onViewClicked'");
    target.puModifyGesturePassword = Utils.castView(view, R.id.pu_modify_gesture_password, "field 'puModifyGesturePassword'", LinearLayout.class);
    modifyGesturePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.puGestureNumericSwitch = Utils.findRequiredViewAsType(source, R.id.pu_gesture_numeric_switch, "field 'puGestureNumericSwitch'", Switch.class);
    target.puNumericPassword = Utils.findRequiredViewAsType(source, R.id.pu_numeric_password, "field 'puNumericPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pu_modify_numeric_password, "field 'puModifyNumericPassword' and method 'onViewClicked'");
    target.puModifyNumericPassword = Utils.castView(view, R.id.pu_modify_numeric_password, "field 'puModifyNumericPassword'", LinearLayout.class);
    modifyNumericPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordUnlockActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail here rather than run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordUnlockIvReturn = null;
    target.passwordUnlockSelectedDate = null;
    target.passwordUnlockTitle = null;
    target.puFingerprintSwitch = null;
    target.puFingerprint = null;
    target.puGesturePasswordSwitch = null;
    target.puGesturePassword = null;
    target.puModifyGesturePassword = null;
    target.puGestureNumericSwitch = null;
    target.puNumericPassword = null;
    target.puModifyNumericPassword = null;

    // Each listener captured the activity when it was created, so detaching it removes the view's
    // reference back to the activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    modifyGesturePasswordView.setOnClickListener(null);
    modifyGesturePasswordView = null;
    modifyNumericPasswordView.setOnClickListener(null);
    modifyNumericPasswordView = null;
  }
}
