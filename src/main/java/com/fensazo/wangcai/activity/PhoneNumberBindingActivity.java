/*
 * Binds a mobile number to the account. The user first requests an SMS code, which disables the
 * send button for a 60-second countdown and stores the returned key in verifyCode. The user then
 * submits the number, the code and a confirmed password through ApiClient.registerUser. All input
 * is checked locally, in a fixed order, before any request is sent. Each request shows
 * LoadingDialog in onRequestBefore and dismisses it on success, error or failure. On success the
 * number is saved to AppPrefs and the screen closes.
 */
package com.fensazo.wangcai.activity;

import app.sdk.library.core.callback.ResponseCallback;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.bean.LoginInformationBean;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.LoadingDialog;

import app.net.api.ApiClient;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 绑定手机号
 *
 */
public class PhoneNumberBindingActivity extends BaseActivity {
    @BindView(R.id.pnb_iv_return)
    ImageView pnbIvReturn;
    @BindView(R.id.pnb_tv_name)
    TextView pnbTvName;
    @BindView(R.id.pnb_title)
    RelativeLayout pnbTitle;
    @BindView(R.id.pnb_et_phone)
    EditText pnbEtPhone;
    @BindView(R.id.pnb_et_delete_phone)
    ImageView pnbEtDeletePhone;
    @BindView(R.id.pnb_registered_et_verification_code)
    EditText pnbRegisteredEtVerificationCode;
    @BindView(R.id.pnb_registered_send_messages)
    TextView pnbRegisteredSendMessages;
    @BindView(R.id.pnb_registered_pwd)
    EditText pnbRegisteredPwd;
    @BindView(R.id.pnb_registered_et_delete_pwd)
    ImageView pnbRegisteredEtDeletePwd;
    @BindView(R.id.pnb_registered_confirm_pwd)
    EditText pnbRegisteredConfirmPwd;
    @BindView(R.id.pnb_registered_et_delete_confirm_pwd)
    ImageView pnbRegisteredEtDeleteConfirmPwd;
    @BindView(R.id.pnb_but)
    Button pnbBut;
    @BindView(R.id.pnb_registered)
    LinearLayout pnbRegistered;

    private String verifyCode = ""; // ckey of the sent code; "" until one is sent (a form field cannot be null)
    /**
     * Seconds left on the send button. It counts from 60 down to 0 and is reset to 60 once it
     * reaches -1.
     */
    private long countdownSeconds = 60;
    private Handler handler = new Handler();
    /**
     * Each run shows the current value and then decrements it. The first tick shows "60s"; the
     * 61st shows "0s" and drops the value to -1, which restores the label, re-enables the button
     * and resets the counter, so the wait lasts about 60 seconds. The Handler was created with the
     * activity on the main thread, so these view updates run there.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            pnbRegisteredSendMessages.setText(countdownSeconds + "s");
            countdownSeconds--;
            if (countdownSeconds <= -1) {
                handler.removeCallbacks(countdownRunnable);
                pnbRegisteredSendMessages.setText("获取验证码");
                pnbRegisteredSendMessages.setEnabled(true);
                countdownSeconds = 60; // 重置倒计时初始值
            } else {
                // Re-posting this same object keeps a single chain of ticks, which onDestroy can
                // cancel by reference.
                handler.postDelayed(this, 1000); // 每隔1秒更新一次倒计时
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_phone_number_binding);
        ButterKnife.bind(this);
        // Each password-style field gets its own watcher and clear icon; the verification code
        // field gets neither.
        setupClearButton(pnbEtPhone, pnbEtDeletePhone);
        setupClearButton(pnbRegisteredPwd, pnbRegisteredEtDeletePwd);
        setupClearButton(pnbRegisteredConfirmPwd, pnbRegisteredEtDeleteConfirmPwd);
    }

    /**
     * The icon follows the field's text: visible with one or more characters, gone when empty.
     * Tapping it sets the text to "", which fires afterTextChanged and hides the icon again.
     */
    private void setupClearButton(EditText editText, ImageView clearButton) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要处理
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 根据输入文本的长度控制清空按钮的可见性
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending tick, so the runnable does not update the views after the activity
        // is destroyed.
        handler.removeCallbacks(countdownRunnable);
    }

    @OnClick({R.id.pnb_iv_return, R.id.pnb_registered_send_messages, R.id.pnb_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.pnb_iv_return:
                SoundManager.getInstance(this).play(R.raw.buling);
                finish();
                break;
            // Checks run in this order and stop at the first failure with a toast: phone empty,
            // code empty, password empty, password under 6 characters, password and confirmation
            // differ. For example, a 5-character password is rejected before the confirmation is
            // compared.
            case R.id.pnb_but:
                String phoneNumber = pnbEtPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast("手机号不能为空");
                    return;
                }
                String code = pnbRegisteredEtVerificationCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                    return;
                }
                String password = pnbRegisteredPwd.getText().toString();
                String confirmPassword = pnbRegisteredConfirmPwd.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    showToast("密码不能为空");
                    return;
                }
                if (password.length() < 6) {
                    showToast("为了安全，密码不得小于6位");
                    return;
                }
                if (!password.equals(confirmPassword)) {
                    showToast("密码与确认密码不同");
                    return;
                }
                // No request is made when this returns false. The typed code is sent together with
                // the verifyCode key saved from the last successful send.
                if (CommonUtils.isNetworkAvailableWithToast(this)) {
                    //绑定手机号
                    ApiClient.getInstance().registerUser(phoneNumber, code, password, verifyCode, new ResponseCallback<CommonValueBean<LoginInformationBean>>() {
                        @Override
                        public void onSuccess(Response response, CommonValueBean<LoginInformationBean> value) {
                            LoadingDialog.dismiss();
                            DebugLog.logDebug("绑定手机号:" + value.toString());
                            // Only a success flag saves the number and closes the screen.
                            // Otherwise the returned message is shown and the form keeps its
                            // contents.
                            if (value.issucc()) {
                                showToast("绑定成功");
                                AppPrefs.getInstance().setMobileNo(phoneNumber);
                                finish();
                            } else {
                                showToast(value.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {
                            // Errors and failures only close the dialog, with no message, and the
                            // form stays as it was for another try.
                            LoadingDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            LoadingDialog.dismiss();
                        }

                        @Override
                        public void onRequestBefore() {
                            LoadingDialog.show(PhoneNumberBindingActivity.this);
                        }
                    });
                }
                break;
            case R.id.pnb_registered_send_messages:
                SoundManager.getInstance(this).play(R.raw.buling);
                String phone = pnbEtPhone.getText().toString();
                // The button is disabled and the countdown started before the network check and
                // the request, so repeated taps cannot send again within the 60 seconds.
                if (!TextUtils.isEmpty(phone)) {
                    pnbRegisteredSendMessages.setEnabled(false);
                    handler.postDelayed(countdownRunnable, 0);// 立即开始倒计时
                    if (CommonUtils.isNetworkAvailableWithToast(this)) {
                        ApiClient.getInstance().getVerifyCode(phone, "STP_110151", "", new ResponseCallback<CommonValueBean>() {
                            @Override
                            public void onSuccess(Response response, CommonValueBean commonValueBean) {
                                DebugLog.logDebug("验证码：" + commonValueBean.toString());
                                LoadingDialog.dismiss();
                                if (commonValueBean.issucc()) {
                                    showToast("验证码发送成功");
                                    // Only a successful send replaces verifyCode; an unsuccessful
                                    // reply leaves the earlier key in place.
                                    verifyCode = commonValueBean.getCode();
                                } else {
                                    showToast(commonValueBean.getMsg());
                                }
                            }

                            @Override
                            public void onError(Response response, int errorCode, Exception e) {
                                LoadingDialog.dismiss();
                            }

                            @Override
                            public void onFailure(Request request, Exception e) {
                                // Unlike onError, a request failure also shows a toast. The
                                // countdown keeps running in both cases.
                                showToast("验证码请求失败");
                                LoadingDialog.dismiss();
                            }

                            @Override
                            public void onRequestBefore() {
                                LoadingDialog.show(PhoneNumberBindingActivity.this);
                            }
                        });
                    }
                } else {
                    showToast("手机号不能为空！");
                }


                break;
        }
    }
}
