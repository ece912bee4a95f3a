/*
 * Lets a user reset a forgotten password by phone: the send button asks the server for an SMS code
 * and starts a 60-second resend countdown, and the submit button checks the form and sends phone,
 * code, new password and the key kept from the code request. Every click goes through
 * onViewClicked, which either returns after starting work or falls through to one toast carrying a
 * validation message. The handler, countdownRunnable and countdownSeconds are shared between the
 * send button and the countdown, and onDestroy cancels any pending tick.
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
import app.net.api.ApiClient;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.widget.LoadingDialog;

import okhttp3.Request;
import okhttp3.Response;

public class RetrievePasswordActivity extends BaseActivity {


    @BindView(R.id.rp_iv_return)
    ImageView rpIvReturn;
    @BindView(R.id.rp_iv_name)
    TextView rpIvName;
    @BindView(R.id.rp_top)
    RelativeLayout rpTop;
    @BindView(R.id.rp_et_phone)
    EditText rpEtPhone;
    @BindView(R.id.rp_et_delete_phone)
    ImageView rpEtDeletePhone;
    @BindView(R.id.rp_et_verification_code)
    EditText rpEtVerificationCode;
    @BindView(R.id.rp_send_messages)
    TextView rpSendMessages;
    @BindView(R.id.rp_pwd)
    EditText rpPwd;
    @BindView(R.id.rp_user_pwd)
    ImageView rpUserPwd;
    @BindView(R.id.rp_pwd_confirm)
    EditText rpPwdConfirm;
    @BindView(R.id.rp_user_pwd_confirm)
    ImageView rpUserPwdConfirm;
    @BindView(R.id.rp_ll)
    LinearLayout rpLl;
    @BindView(R.id.rp_but)
    Button rpBut;

    /**
     * Built with no Looper argument, so it posts to the thread that creates the activity (the main
     * thread), which lets countdownRunnable update views directly.
     */
    private Handler handler = new Handler();
    /**
     * Counts down from 60 and is set back to 60 when a countdown ends, so the next send starts
     * fresh.
     */
    private long countdownSeconds = 60; // 倒计时持续时间（秒）
    private String verifyCode = ""; // ckey of the sent code; "" until one is sent (a form field cannot be null)

    @Override
    protected void initView() {
        // The layout must be set before bind, because ButterKnife looks the views up in the
        // inflated content.
        setContentView(R.layout.activity_retrieve_password);
        ButterKnife.bind(this);
        bindClearButton(rpEtPhone, rpEtDeletePhone);
    }

    /**
     * Shows imageView only while editText has text; tapping it empties the field, which fires
     * afterTextChanged and hides the icon again.
     */
    private void bindClearButton(EditText editText, ImageView imageView) {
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
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }


    /**
     * One handler for back, send-code and submit: branches that start work or leave return early,
     * while validation failures break out with msg set and reach the toast at the end.
     */
    @OnClick({R.id.rp_iv_return, R.id.rp_send_messages, R.id.rp_but})
    public void onViewClicked(View view) {
        String msg = "";
        switch (view.getId()) {
            case R.id.rp_iv_return:
                SoundManager.getInstance(this).play(R.raw.buling);

                finish();

                return;
            case R.id.rp_send_messages:
                SoundManager.getInstance(this).play(R.raw.buling);

                String phone = rpEtPhone.getText().toString();
                // An empty phone skips the request and toasts the message below; any non-empty
                // text is accepted with no format check.
                if (!TextUtils.isEmpty(phone)) {
                    // Disabling first blocks a second press until the countdown re-enables it; a
                    // delay of 0 queues the first tick, which shows "60s", on the next pass of the
                    // main loop. The countdown starts before the network check, so it runs even
                    // when no request is sent.
                    rpSendMessages.setEnabled(false);
                    handler.postDelayed(countdownRunnable, 0);
                    if (CommonUtils.isNetworkAvailableWithToast(this)) {

                        // Whether the code was sent is decided by issucc() in the body, not by
                        // reaching onSuccess; only then is the returned code stored in verifyCode
                        // for the reset request.
                        ApiClient.getInstance().getVerifyCode(phone, "STP_110151", "", new ResponseCallback<CommonValueBean>() {

                                    @Override
                                    public void onSuccess(Response response, CommonValueBean commonBean) {
                                        DebugLog.logDebug("验证码：" + commonBean.toString());

                                        if (commonBean.issucc()) {
                                            showToast("验证码发送成功");
                                            verifyCode = commonBean.getCode();

                                        } else {
                                            showToast(commonBean.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onError(Response response, int errorCode, Exception e) {
                                        showToast("验证码请求失败");
                                    }

                                    @Override
                                    public void onFailure(Request request, Exception e) {
                                        showToast("验证码请求失败");
                                    }

                                    @Override
                                    public void onRequestBefore() {

                                    }
                                }

                        );
                    }
                    // Returning skips the toast of the still-empty msg; the outcome is reported
                    // from the callback.
                    return;
                } else {
                    msg = "手机号不能为空！";
                }
                break;

            case R.id.rp_but:
                SoundManager.getInstance(this).play(R.raw.buling);

                // Checks run in the order phone, code, password, length, match, and the first
                // failure sets msg and breaks to the toast; for example a password of "abc12" has
                // 5 characters and fails the 6-character rule.
                String mobileNo = rpEtPhone.getText().toString();
                if (TextUtils.isEmpty(mobileNo)) {
                    msg = "手机号不能为空";
                    break;
                }
                String code = rpEtVerificationCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    msg = "验证码不能为空";
                    break;
                }

                String pwd = rpPwd.getText().toString();
                String confirmPwd = rpPwdConfirm.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    msg = "密码不能为空";
                    break;
                } else if (pwd.length()<6){
                    msg = "为了安全，密码不得小于6位";
                    break;
                }

                if (pwd.equals(confirmPwd)) {
                    if (CommonUtils.isNetworkAvailableWithToast(this)) {

                        // verifyCode is the key from the last successful send, or "" if none has
                        // succeeded, in which case the request still goes out with an empty key.
                        ApiClient.getInstance().forgetPassword(mobileNo, code, pwd, verifyCode, new ResponseCallback<CommonValueBean>() {

                            @Override
                            public void onSuccess(Response response, CommonValueBean commonBean) {
                                // The loading dialog opened in onRequestBefore is dismissed in
                                // each of the three outcome callbacks.
                                LoadingDialog.dismiss();
                                DebugLog.logDebug("忘记密码:" + commonBean.toString());

                                if (commonBean.issucc()) {
                                    showToast("修改密码成功");
                                    // The screen closes only when the server reports success;
                                    // otherwise its message is shown and the form stays filled.
                                    finish();
                                } else {
                                    showToast(commonBean.getMsg());
                                }
                            }

                            @Override
                            public void onError(Response response, int errorCode, Exception e) {
                                // Error and failure only close the dialog and show the user no
                                // message.
                                LoadingDialog.dismiss();
                            }

                            @Override
                            public void onFailure(Request request, Exception e) {
                                LoadingDialog.dismiss();
                            }

                            @Override
                            public void onRequestBefore() {
                                LoadingDialog.show(RetrievePasswordActivity.this);
                            }
                        }

                        );

                    }
                    // Returns so no toast follows the request; feedback comes from the callback.
                    return;
                } else {
                    msg = "密码与确认密码不同";
                    break;
                }
            default:
                // Returning keeps an unlisted id from toasting the empty msg.
                return;
        }
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending tick so it cannot run after the activity is destroyed and write to its
        // views.
        handler.removeCallbacks(countdownRunnable);
    }

    // 定义Runnable来执行倒计时
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run shows the current value, then decrements and reposts itself a second later:
            // from 60 it shows 60s down to 0s, 61 ticks, and stops once the value reaches -1.
            rpSendMessages.setText(countdownSeconds + "s");
            countdownSeconds--;

            // At -1 the "0s" tick has just been shown, so the button is restored and the count
            // reset for the next send.
            if (countdownSeconds <= -1) {
                handler.removeCallbacks(countdownRunnable); // 移除回调
                rpSendMessages.setText("发送短信"); // 重置文本
                rpSendMessages.setEnabled(true); // 启用按钮
                countdownSeconds = 60; // 重置倒计时秒数
            } else {
                handler.postDelayed(this, 1000); // 设置定时器，每秒执行一次
            }
        }
    };

}
