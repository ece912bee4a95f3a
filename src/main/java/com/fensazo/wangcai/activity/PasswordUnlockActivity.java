/*
 * Shows the lock-mode settings screen, where three switches (fingerprint, gesture password,
 * numeric password) mirror one unlock mode stored in AppPrefs. The switches never change the mode
 * themselves. Each tap reads the cached mode and opens FingerprintActivity,
 * GesturePasswordActivity or NumericPasswordActivity with an integer "type" extra chosen from that
 * mode, and sometimes from the switch's new checked state. The switches are re-read from AppPrefs
 * on every resume, so the screen shows whatever the opened screen stored once the user comes back.
 * The fingerprint row is hidden when FingerprintCore reports no support, and the core is released
 * when the activity is destroyed.
 */
package com.fensazo.wangcai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.fingerprint.FingerprintCore;

/**
 * 选择锁定窗口
 *
 */
public class PasswordUnlockActivity extends BaseActivity {

    @BindView(R.id.password_unlock_iv_return)
    ImageView passwordUnlockIvReturn;
    @BindView(R.id.password_unlock_selected_date)
    TextView passwordUnlockSelectedDate;
    @BindView(R.id.password_unlock_title)
    RelativeLayout passwordUnlockTitle;
    @BindView(R.id.pu_fingerprint_switch)
    Switch puFingerprintSwitch;
    @BindView(R.id.pu_fingerprint)
    LinearLayout puFingerprint;
    @BindView(R.id.pu_gesture_password_switch)
    Switch puGesturePasswordSwitch;
    @BindView(R.id.pu_gesture_password)
    LinearLayout puGesturePassword;
    @BindView(R.id.pu_modify_gesture_password)
    LinearLayout puModifyGesturePassword;
    @BindView(R.id.pu_gesture_numeric_switch)
    Switch puGestureNumericSwitch;
    @BindView(R.id.pu_numeric_password)
    LinearLayout puNumericPassword;
    @BindView(R.id.pu_modify_numeric_password)
    LinearLayout puModifyNumericPassword;

    /**
     * Cached copy of the stored mode, refreshed by updateSwitchState. The click listeners branch
     * on this copy, not on the switches, so it must be loaded before any tap is handled.
     */
    private int unlockType = 0;//解锁模式 0无 1指纹 2手势密码 3数字密码
    private FingerprintCore fingerprintCore;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_password_unlock);
        // The views must be bound before updateSwitchState and setupSwitchListeners touch the
        // switch fields, or those fields would still be null.
        ButterKnife.bind(this);
        // 更新开关状态
        updateSwitchState();
        // 初始化指纹识别
        fingerprintCore = new FingerprintCore(this);
        // Hiding the row leaves the stored mode as it is, so a stored mode of 1 is still read and
        // applied to the hidden switch.
        if (!fingerprintCore.isSupported()) {
            puFingerprint.setVisibility(View.GONE);
        } else {
            puFingerprint.setVisibility(View.VISIBLE);
        }

        // 设置 Switch 的切换监听
        setupSwitchListeners();
    }
    /**
     * Checks only the switch that matches the stored mode (none for mode 0). It shows each modify
     * row only for its own mode: the gesture row for 2, the numeric row for 3. For an unknown
     * value the switches stay as they were, but unlockType still takes that value, so every switch
     * listener then returns without doing anything.
     */
    private void updateSwitchState() {
        // 读取解锁模式并更新开关状态
        unlockType = AppPrefs.getInstance().getUnlockType();
        if (unlockType == 0) {
            puFingerprintSwitch.setChecked(false);
            puGesturePasswordSwitch.setChecked(false);
            puGestureNumericSwitch.setChecked(false);
            puModifyGesturePassword.setVisibility(View.GONE);
        } else if (unlockType == 1) {
            puFingerprintSwitch.setChecked(true);
            puGesturePasswordSwitch.setChecked(false);
            puGestureNumericSwitch.setChecked(false);
            puModifyGesturePassword.setVisibility(View.GONE);
        } else if (unlockType == 2) {
            puFingerprintSwitch.setChecked(false);
            puGesturePasswordSwitch.setChecked(true);
            puGestureNumericSwitch.setChecked(false);
            puModifyGesturePassword.setVisibility(View.VISIBLE);
        } else if (unlockType == 3) {
            puFingerprintSwitch.setChecked(false);
            puGesturePasswordSwitch.setChecked(false);
            puGestureNumericSwitch.setChecked(true);
            puModifyGesturePassword.setVisibility(View.GONE);
            puModifyNumericPassword.setVisibility(View.VISIBLE);
            // Returns early so that the hide step after the chain does not undo the numeric row's
            // visibility just set.
            return;
        } else {
            // 未知模式不做改动
            return;
        }
        // Reached only for modes 0, 1 and 2, none of which has a numeric password to modify.
        puModifyNumericPassword.setVisibility(View.GONE);
    }
    /**
     * Uses click listeners rather than checked-change listeners, so the setChecked calls in
     * updateSwitchState never start a screen; only user taps do.
     */
    private void setupSwitchListeners() {
        // 指纹识别的 Switch 开关监听
        puFingerprintSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(PasswordUnlockActivity.this).playBuling();
                Intent intent;
                // Mode 0 always sends type 0 to FingerprintActivity. When another mode is active,
                // tapping this switch opens that mode's screen instead, for example mode 2 opens
                // GesturePasswordActivity with type 3.
                if (unlockType == 0) {
                    // 设置指纹
                     intent =new Intent(PasswordUnlockActivity.this,FingerprintActivity.class);
                     intent.putExtra("type",0);
                } else if (unlockType == 1) {
                    // 跳转到 FingerprintActivity 进行设置
                    intent = new Intent(PasswordUnlockActivity.this, FingerprintActivity.class);
                    // Inside onClick a Switch already reports the state after the tap's toggle. So
                    // in mode 1, a tap that turns the switch on sends type 0 and one that turns it
                    // off sends type 1.
                    if (puFingerprintSwitch.isChecked()) {
                        intent.putExtra("type",0);
                    }else {
                        intent.putExtra("type",1);
                    }
                } else if (unlockType == 2) {
                  intent = new Intent(PasswordUnlockActivity.this, GesturePasswordActivity.class);
                    intent.putExtra("type",3);
                } else if (unlockType == 3) {
                  intent =new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                  intent.putExtra("type",2);
                } else {
                    // 其他状态处理
                    return;
                }
                // The tapped switch keeps its toggled look until onResume re-applies the stored
                // mode.
                startActivity(intent);
            }
        });

        // 手势密码的 Switch 开关监听
        puGesturePasswordSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(PasswordUnlockActivity.this).playBuling();
                Intent intent;
                // Same routing as the fingerprint switch. Mode 0 opens the gesture screen with
                // type 0, while modes 1 and 3 open the active mode's screen with types 2 and 3.
                if (unlockType == 0) {
                    // 设置手势密码
                    intent =new Intent(PasswordUnlockActivity.this, GesturePasswordActivity.class);
                    intent.putExtra("type",0);
                } else if (unlockType == 1) {
                    // 跳转到 FingerprintActivity 进行设置
                    intent = new Intent(PasswordUnlockActivity.this, FingerprintActivity.class);
                    intent.putExtra("type",2);
                } else if (unlockType == 2) {
                    // 跳转到 GesturePasswordActivity 进行设置
                    intent = new Intent(PasswordUnlockActivity.this, GesturePasswordActivity.class);
                    // In mode 2 an unchecked switch after the tap means gesture unlock was turned
                    // off, which sends type 1. Turning it back on sends type 0.
                    if (!puGesturePasswordSwitch.isChecked()) {
                        intent.putExtra("type",1);
                    }else {
                        intent.putExtra("type",0);
                    }

                } else if (unlockType == 3) {
                    // 跳转到 NumericPasswordActivity 进行设置
                    intent =new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                    intent.putExtra("type",3);
                } else {
                    // 其他状态处理
                    return;
                }
                startActivity(intent);
            }
        });

        // 数字密码的 Switch 开关监听
        puGestureNumericSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(PasswordUnlockActivity.this).playBuling();
                Intent intent;
                // Mode 0 opens the numeric screen with type 0. Modes 1 and 2 open the active
                // mode's screen with types 3 and 4.
                if (unlockType == 0) {
                    // 设置数字密码
                    intent =new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                    intent.putExtra("type",0);
                } else if (unlockType == 1) {
                    // 跳转到 FingerprintActivity 进行设置
                     intent = new Intent(PasswordUnlockActivity.this, FingerprintActivity.class);
                    intent.putExtra("type",3);
                } else if (unlockType == 2) {
                    // 跳转到 GesturePasswordActivity 进行设置
                    intent = new Intent(PasswordUnlockActivity.this, GesturePasswordActivity.class);
                    intent.putExtra("type",4);
                } else if (unlockType == 3) {
                    // 跳转到 NumericPasswordActivity 进行设置
                    if (!puGestureNumericSwitch.isChecked()) {
                        // Reached when the tap in mode 3 left the switch unchecked, which sends
                        // type 1. The other branch sends type 0 for a tap that turned it on; both
                        // open NumericPasswordActivity.
                        intent = new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                        intent.putExtra("type",1);
                    }else {
                        intent =new Intent(PasswordUnlockActivity.this,NumericPasswordActivity.class);
                        intent.putExtra("type",0);
                    }
                } else {
                    // 其他状态处理
                    return;
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Re-reading the mode here shows what the opened screen stored, and resets a switch the tap
     * toggled if the stored mode did not change.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 更新开关状态
        updateSwitchState();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放资源
        if (fingerprintCore != null) {
            fingerprintCore.release();
            // Nulling the field after release means a repeated call skips the release.
            fingerprintCore = null;
        }

    }

    /**
     * Handles the back arrow and the two modify rows. Those rows are visible only in their own
     * mode, so type 2 (gesture) and type 4 (numeric) are sent only while that password is the
     * active mode.
     */
    @OnClick({R.id.password_unlock_iv_return
    , R.id.pu_modify_gesture_password, R.id.pu_modify_numeric_password})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.password_unlock_iv_return:
                SoundManager.getInstance(this).play(R.raw.buling);
                finish();
                break;
            case R.id.pu_modify_gesture_password:
                SoundManager.getInstance(this).play(R.raw.buling);
               intent =new Intent(PasswordUnlockActivity.this,GesturePasswordActivity.class);
               intent.putExtra("type",2);
               startActivity(intent);
               break;
            case R.id.pu_modify_numeric_password:
                SoundManager.getInstance(this).play(R.raw.buling);
                intent =new Intent(PasswordUnlockActivity.this,NumericPasswordActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);

                break;
        }
    }
}
