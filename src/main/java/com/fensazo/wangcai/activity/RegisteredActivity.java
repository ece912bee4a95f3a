/*
 * Registers a new account from a phone number, an SMS verification code and a password typed
 * twice. One click handler dispatches by view id. The send button requests a code and starts a
 * one-second countdown on the Handler, the two eye icons toggle password masking, and the submit
 * button validates input locally before calling the registration API. The ckey returned with the
 * sent code is sent back with the registration so the server can match the code. Network results
 * are reported by toast, and a successful registration saves the phone number and closes the
 * screen.
 */
package com.fensazo.wangcai.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.LoadingDialog;

import okhttp3.Request;
import okhttp3.Response;

import app.net.api.ApiClient;
import app.sdk.library.core.callback.ResponseCallback;

public class RegisteredActivity extends BaseActivity {

    @BindView(R.id.registered_iv_return)
    ImageView  registeredIvReturn;
    @BindView(R.id.registered_iv_name)
    TextView  registeredIvName;
    @BindView(R.id.registered_et_phone)
    EditText  registeredEtPhone;
    @BindView(R.id.registered_et_delete_phone)
    ImageView  registeredEtDeletePhone;
    @BindView(R.id.registered_et_verification_code)
    EditText  registeredEtVerificationCode;
    @BindView(R.id.registered_send_messages)
    TextView  registeredSendMessages;
    @BindView(R.id.registered_pwd)
    EditText  registeredPwd;
    @BindView(R.id.registered_user_pwd)
    ImageView  registeredUserPwd;
    @BindView(R.id.registered_pwd_confirm)
    EditText  registeredPwdConfirm;
    @BindView(R.id.registered_user_pwd_confirm)
    ImageView  registeredUserPwdConfirm;
    @BindView(R.id.registered_ll)
    LinearLayout  registeredLl;
    @BindView(R.id.registered_but)
    Button  registeredBut;

    /**
     * These track whether each password field is currently shown as plain text. They start false
     * because the fields start masked.
     */
    private boolean pwdVisible = false;
    private boolean confirmPwdVisible = false;
    private String verificationCode = ""; // ckey of the sent code; "" until one is sent (a form field cannot be null)
    /**
     * Seconds left on the resend countdown. It counts down from 60 and is restored to 60 when the
     * countdown ends.
     */
    private long countdown = 60;
    /**
     * Created on the thread that builds the activity, so the countdown runnable runs on that
     * thread and may update views.
     */
    private Handler handler = new Handler();

    @Override
    protected void initView() {
        // The layout must be set before binding, since ButterKnife looks up the views in the
        // content that was just set.
        setContentView(R.layout.activity_registered);
         ButterKnife.bind(this);
        // Only the phone field gets a clear button; the password rows use eye toggles instead.
        bindClearButton(registeredEtPhone,registeredEtDeletePhone);
    }

    /**
     * Shows clearButton only while editText is non-empty, and a tap on it empties the field.
     * Clearing fires afterTextChanged with length 0, which hides the button again.
     */
    private void bindClearButton(final EditText editText, final ImageView clearButton) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }

    /**
     * Each run shows the current count, decrements it and reschedules itself one second later.
     * Trace: with countdown at 1 it shows 1s, drops to 0 and reposts. The next run shows 0s, drops
     * to -1 and at once overwrites the text with the send label. So 0s is never seen, and the
     * label returns about 60 seconds after the first run.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            registeredSendMessages.setText(countdown + "s");
            countdown--;

            if (countdown <= -1) {
                // 倒计时结束，重置按钮状态
                handler.removeCallbacks(countdownRunnable);
                registeredSendMessages.setText("发送短信");
                // Re-enabling is what lets the user request another code; the button stays
                // disabled for the whole countdown.
                registeredSendMessages.setEnabled(true);
                countdown = 60; // 重置倒计时
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the runnable does not update the views of a destroyed
        // activity.
        handler.removeCallbacks(countdownRunnable);
    }

    @OnClick({R.id.registered_iv_return, R.id.registered_send_messages, R.id.registered_user_pwd, R.id.registered_user_pwd_confirm, R.id.registered_but})
    public void onViewClicked(View view) {
        // Read once for every branch and captured by the callbacks below, so a registration saves
        // the number as it was at the moment of the click.
        String mobileNo = registeredEtPhone.getText().toString();
        switch (view.getId()) {
            case R.id.registered_iv_return:
                SoundManager.getInstance(this).play(R.raw.buling);
                finish();
                break;
            case R.id.registered_send_messages:
                SoundManager.getInstance(this).play(R.raw.buling);
                if (TextUtils.isEmpty(mobileNo)) {
                    showToast("手机号不能为空！");
                    return;
                }

                // Disabling the button first stops a second request and a second countdown chain
                // from starting while this one runs. The countdown starts before the request is
                // sent and keeps running whatever the result.
                registeredSendMessages.setEnabled(false);
                // 启动倒计时任务
                handler.postDelayed(countdownRunnable, 0);

                if (CommonUtils.isNetworkAvailableWithToast(this)) {
                    //更新验证码
                    ApiClient.getInstance().getVerifyCode(mobileNo, "STP_110151", "", new ResponseCallback<CommonValueBean>() {
                        @Override
                        public void onRequestBefore() {

                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean bean) {
                            DebugLog.logDebug("验证码：" + bean.toString());
                            if (bean.issucc()) {
                                showToast("验证码发送成功");
                                // Only a successful reply replaces the stored ckey. After a
                                // failure, registration sends the previous value, or the initial
                                // empty string.
                                verificationCode = bean.getCode();
                            } else {
                                showToast(bean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response response, int statusCode, Exception e) {
                            showToast("验证码请求失败");
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            showToast("验证码请求失败");
                        }
                    });
                }
                break;
            case R.id.registered_user_pwd:
                SoundManager.getInstance(this).play(R.raw.buling);
                // The two eye branches mirror each other. HideReturnsTransformationMethod shows
                // the text plainly and PasswordTransformationMethod masks it, while the icon
                // switches to eye when the text is visible and to eye2 when it is masked.
                if (pwdVisible) {
                    registeredPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Puts the cursor at the end after the transformation swap, so typing
                    // continues after the existing text.
                    registeredPwd.setSelection(registeredPwd.getText().length());
                    pwdVisible = false;
                    registeredUserPwd.setBackgroundResource(R.mipmap.icon_login_eye2);
                } else {
                    registeredPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    registeredPwd.setSelection(registeredPwd.getText().length());
                    pwdVisible = true;
                    registeredUserPwd.setBackgroundResource(R.mipmap.icon_login_eye);
                }
                break;
            case R.id.registered_user_pwd_confirm:
                SoundManager.getInstance(this).play(R.raw.buling);
                if (confirmPwdVisible) {
                    registeredPwdConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    registeredPwdConfirm.setSelection(registeredPwdConfirm.getText().length());
                    confirmPwdVisible = false;
                    registeredUserPwdConfirm.setBackgroundResource(R.mipmap.icon_login_eye2);
                } else {
                    registeredPwdConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    registeredPwdConfirm.setSelection(registeredPwdConfirm.getText().length());
                    confirmPwdVisible = true;
                    registeredUserPwdConfirm.setBackgroundResource(R.mipmap.icon_login_eye);
                }
                break;
            case R.id.registered_but:
                // Checks run in order and stop at the first failure with a toast: phone non-empty,
                // password non-empty, at least six characters, then equal to the confirmation. For
                // example, 12345 fails the length check, and 123456 with confirmation 123457 fails
                // the equality check. The verification code is not checked here.
                if (TextUtils.isEmpty(mobileNo)) {
                    showToast("账号不能为空");
                    return;
                }
                String password = registeredPwd.getText().toString();
                String passwordConfirm = registeredPwdConfirm.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    showToast("密码不能为空");
                    return;
                }
                if (password.length() < 6) {
                    showToast("为了安全，密码不得小于6位");
                    return;
                }
                if (!password.equals(passwordConfirm)) {
                    showToast("密码与确认密码不同");
                    return;
                }
                if (CommonUtils.isNetworkAvailableWithToast(this)) {
                    // The server checks the typed code against the one it sent (verificationCode is its ckey).
                    String code = registeredEtVerificationCode.getText().toString();
                    ApiClient.getInstance().registerUser(mobileNo, code, password, verificationCode, new ResponseCallback<CommonValueBean>() {
                        @Override
                        public void onRequestBefore() {
                            // The loading dialog shown before the request is dismissed in each of
                            // the three result callbacks below.
                            LoadingDialog.show(RegisteredActivity.this);
                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean bean) {
                            LoadingDialog.dismiss();
                            if (bean.issucc()) {
                                showToast("注册成功！");
                                // The number is saved only on a successful registration, before
                                // the screen closes.
                                AppPrefs.getInstance().setMobileNo(mobileNo);
                                finish();
                            } else {
                                showToast(bean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response response, int statusCode, Exception e) {
                            LoadingDialog.dismiss();
                            showToast("注册失败");
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            LoadingDialog.dismiss();
                            showToast("注册失败");
                        }
                    });
                }
                break;
        }
    }
}
