/*
 * The constructor looks up each view in source by its id and stores it into a package-visible
 * field of the target activity. For the six clickable views it also keeps the view in a field of
 * its own and sends their clicks to target.onViewClicked. unbind reverses all of this: it clears
 * the activity's fields, removes the listeners through the kept views and drops the target. It can
 * run only once per binding.
 */
package com.fensazo.wangcai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.widget.CircleImageView;

/**
 * Binds the settings screen's views by id. The return image, the avatar, the WeChat, phone and
 * change-password rows and the sign-out button all go to onViewClicked through debouncing listeners.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind also uses it to detect a second call.
     */
    private SettingActivity target;

    /**
     * These six views are kept only so unbind can remove their click listeners. The activity
     * fields are cleared separately and are not read back.
     */
    private View returnView;
    private View headPortraitView;
    private View weChatNicknameView;
    private View phoneNumberView;
    private View changePasswordView;
    private View signOutView;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The description string only labels the field and method in the failure message if
        // R.id.s_iv_return is missing from source or has the wrong type. castView then checks the
        // found view against ImageView.
        view = Utils.findRequiredView(source, R.id.s_iv_return, "field 'sIvReturn' and method 'onViewClicked'");
        target.sIvReturn = Utils.castView(view, R.id.s_iv_return, "field 'sIvReturn'", ImageView.class);
        returnView = view;
        // ButterKnife's debouncing listener ignores a click that follows another too quickly. This
        // stops a double tap from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so onViewClicked can switch on its id. The same method
                // handles all six views.
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one call. No reference to them is kept
        // here, because unbind has no listener to remove.
        target.sLl = Utils.findRequiredViewAsType(source, R.id.s_ll, "field 'sLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.s_head_portrait, "field 'sHeadPortrait' and method 'onViewClicked'");
        target.sHeadPortrait = Utils.castView(view, R.id.s_head_portrait, "field 'sHeadPortrait'", CircleImageView.class);
        headPortraitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sName = Utils.findRequiredViewAsType(source, R.id.s_name, "field 'sName'", TextView.class);
        target.sWeChatNickname = Utils.findRequiredViewAsType(source, R.id.s_weChat_nickname, "field 'sWeChatNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.s_rl_weChat_nickname, "field 'sRlWeChatNickname' and method 'onViewClicked'");
        target.sRlWeChatNickname = Utils.castView(view, R.id.s_rl_weChat_nickname, "field 'sRlWeChatNickname'", RelativeLayout.class);
        weChatNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sPhoneNumber = Utils.findRequiredViewAsType(source, R.id.s_phone_number, "field 'sPhoneNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.s_rl_phone_number, "field 'sRlPhoneNumber' and method 'onViewClicked'");
        target.sRlPhoneNumber = Utils.castView(view, R.id.s_rl_phone_number, "field 'sRlPhoneNumber'", RelativeLayout.class);
        phoneNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sTitle = Utils.findRequiredViewAsType(source, R.id.s_title, "field 'sTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.s_change_password, "field 'sChangePassword' and method 'onViewClicked'");
        target.sChangePassword = Utils.castView(view, R.id.s_change_password, "field 'sChangePassword'", RelativeLayout.class);
        changePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.s_sign_out, "field 'sSignOut' and method 'onViewClicked'");
        target.sSignOut = Utils.castView(view, R.id.s_sign_out, "field 'sSignOut'", Button.class);
        signOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The sound switch is bound as a field only. Any toggle listener for it is not attached in
        // this binding.
        target.sSoundSwitch = Utils.findRequiredViewAsType(source, R.id.s_sound_switch, "field 'sSoundSwitch'", Switch.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind, or one after the target was cleared, fails at this point and never
        // reaches the null dereferences below.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields so that a repeated call hits the check above.
        this.target = null;

        target.sIvReturn = null;
        target.sLl = null;
        target.sHeadPortrait = null;
        target.sName = null;
        target.sWeChatNickname = null;
        target.sRlWeChatNickname = null;
        target.sPhoneNumber = null;
        target.sRlPhoneNumber = null;
        target.sTitle = null;
        target.sChangePassword = null;
        target.sSignOut = null;
        target.sSoundSwitch = null;

        // Each listener is removed before its view reference is dropped. Otherwise a late click
        // could still call onViewClicked on a finished activity.
        returnView.setOnClickListener(null);
        returnView = null;
        headPortraitView.setOnClickListener(null);
        headPortraitView = null;
        weChatNicknameView.setOnClickListener(null);
        weChatNicknameView = null;
        phoneNumberView.setOnClickListener(null);
        phoneNumberView = null;
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
        signOutView.setOnClickListener(null);
        signOutView = null;
    }
}
