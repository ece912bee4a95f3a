/*
 * Signs a user in with a phone number and password and then opens the main screen. onResume
 * refills the phone field from AppPrefs, and the login button checks both fields and the network
 * before posting the credentials through HttpManager. A reply with code "0" saves the number and
 * login way, then a second login through ApiClient stores the user id, key, avatar and nickname in
 * AppPrefs. After that it clears the activity stack and starts MainActivity. The other click
 * branches open registration, password retrieval or a web page, or show and hide the password. All
 * view fields are null until ButterKnife.bind runs in initView, so every handler depends on
 * initView having run first.
 */
package com.fensazo.wangcai.activity;

import app.sdk.library.core.callback.ResponseCallback;
import app.net.api.ApiClient;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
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
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.bean.LoginInformationBean;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.ActivityStack;
import com.fensazo.wangcai.utils.BitmapCache;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.utils.HttpManager;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class LogInActivity extends BaseActivity {

    @BindView(R.id.login_iv_return)
    ImageView loginIvReturn;
    @BindView(R.id.login_registered_et_phone)
    EditText loginRegisteredEtPhone;
    @BindView(R.id.login_registered_et_delete_phone)
    ImageView loginRegisteredEtDeletePhone;
    @BindView(R.id.login_registered_pwd)
    EditText loginRegisteredPwd;
    @BindView(R.id.logint_ll)
    LinearLayout logintLl;
    @BindView(R.id.login_but)
    Button loginBut;
    @BindView(R.id.login_forget_password)
    TextView loginForgetPassword;
    @BindView(R.id.login_change_password)
    TextView loginChangePassword;
    @BindView(R.id.we_chat_login)
    ImageView weChatLogin;
    @BindView(R.id.login_iv_name)
    TextView loginIvName;
    @BindView(R.id.login_user_pwd)
    ImageView loginUserPwd;
    @BindView(R.id.about_rl_title)
    RelativeLayout aboutRlTitle;
    @BindView(R.id.we_privacy_policy)
    TextView wePrivacyPolicy;
    @BindView(R.id.we_service_agreement)
    TextView weServiceAgreement;
    @BindView(R.id.wn_bottom)
    LinearLayout wnBottom;
    /**
     * True while the password field shows plain text. It starts false to match the masked default
     * and only the login_user_pwd branch of onViewClicked changes it, together with the eye icon.
     */
    private boolean passwordVisible = false;//显示隐藏密码

    @Override
    protected void initView() {
        // The layout must be inflated before ButterKnife.bind can find the views, and
        // bindClearButton needs the bound fields to be non-null, so these three calls must stay in
        // this order.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        bindClearButton(loginRegisteredEtPhone, loginRegisteredEtDeletePhone);
    }

    /**
     * Shows the clear icon only while the field has text, and empties the field when the icon is
     * clicked. Clearing fires afterTextChanged again with length 0, which hides the icon. For
     * example, typing "1" makes it VISIBLE, and tapping it leaves "" and sets it to GONE.
     */
    private void bindClearButton(EditText editText, ImageView clear) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also runs for programmatic setText, so the number that onResume
                // fills in shows the clear icon too.
                if (s.length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                }
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity. The method returns false for every key, including back, so
        // no key event is reported as handled here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to this screen, for example after the registration or
        // retrieval screens close. Whatever number AppPrefs holds at that point replaces the field
        // text, and an empty stored number leaves the field as it is.
        String signInMobile = AppPrefs.getInstance().getMobileNo();
        if (!signInMobile.isEmpty()) {
            loginRegisteredEtPhone.setText(signInMobile);
        }
    }


    /**
     * Only the eight ids listed here reach this method. LogInActivity_ViewBinding wires each of
     * them to it through a debouncing listener.
     */
    @OnClick({R.id.login_iv_return, R.id.login_but, R.id.we_chat_login, R.id.login_user_pwd, R.id.we_privacy_policy, R.id.we_service_agreement, R.id.login_forget_password, R.id.login_change_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_iv_return:
                finish();
                break;
            case R.id.login_but:
                SoundManager.getInstance(this).play(R.raw.buling);
                // The phone is checked before the password. Either empty field shows a toast and
                // returns before any network work, and only an empty string is rejected, so
                // whitespace passes.
                final String mobileStr = loginRegisteredEtPhone.getText().toString();
                if (TextUtils.isEmpty(mobileStr)) {
                    showToast("账号不能为空");
                    return;
                }
                final String password = loginRegisteredPwd.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    showToast("密码不能为空");
                    return;
                }
                // When this check is false the click ends here and no request is made.
                if (CommonUtils.isNetworkAvailableWithToast(this)) {
                    String url = app.sdk.library.core.context.AppContext.serverUrl("https://dev.server.example/client/user/login.do");
                    Map<String, String> params = new HashMap<>();
                    params.put("username", mobileStr);
                    params.put("password", password);
                    // First of two login steps. The loading dialog appears in onRequestBefore and
                    // every outcome of this request dismisses it.
                    HttpManager.getInstance().post(url, params, new ResponseCallback<ResultBean>() {
                        @Override
                        public void onRequestBefore() {
                            LoadingDialog.show(LogInActivity.this);
                        }

                        @Override
                        public void onSuccess(Response response, ResultBean bean) {
                            LoadingDialog.dismiss();
                            // Only the string code "0" counts as success. Any other code shows the
                            // server's message and the user stays on this screen.
                            if (bean.getCode().equals("0")) {
                                showToast("登录成功");
                                AppPrefs prefs = AppPrefs.getInstance();
                                // The number and login way 1 are saved before the second call, so
                                // they remain in AppPrefs even if that call later fails.
                                prefs.setMobileNo(mobileStr);
                                prefs.setWayLogin(1);
                                // The later calls send the user id and key that pub_user_login gives.
                                ApiClient.getInstance().login(mobileStr, password, new ResponseCallback<CommonValueBean<LoginInformationBean>>() {
                                    @Override
                                    public void onSuccess(Response response, CommonValueBean<LoginInformationBean> login) {
                                        // On success the four user values are stored before the
                                        // stack is cleared and MainActivity starts. A false issucc
                                        // only shows the returned message.
                                        if (login.issucc()) {
                                            prefs.setUserId(login.getData().getUser_id());
                                            prefs.setUkey(login.getData().getUkey());
                                            prefs.setAvatarFile(login.getData().getHeadimg());
                                            prefs.setNickname(login.getData().getNickname());
                                            ActivityStack.finishAll();
                                            startActivity(MainActivity.class);
                                            finish();
                                        } else {
                                            showToast(login.getMsg());
                                        }
                                    }

                                    // These callbacks are empty, so a failed second request shows
                                    // nothing and the user stays here. The dialog was already
                                    // dismissed in the outer onSuccess.
                                    @Override
                                    public void onError(Response response, int errorCode, Exception e) {}
                                    @Override
                                    public void onFailure(Request request, Exception e) {}
                                    @Override
                                    public void onRequestBefore() {}
                                });
                            } else {
                                showToast(bean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            LoadingDialog.dismiss();
                            showToast("登录失败");
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            LoadingDialog.dismiss();
                            showToast("登录失败");
                        }
                    }, "");
                }
                break;
            case R.id.login_change_password:
                SoundManager.getInstance(this).play(R.raw.buling);
                startActivity(RegisteredActivity.class);
                break;
            case R.id.login_forget_password:
                SoundManager.getInstance(this).play(R.raw.buling);
                startActivity(RetrievePasswordActivity.class);
                break;
            case R.id.we_chat_login:
                SoundManager.getInstance(this).play(R.raw.buling);
                // isWeChatInstalled returns false, so this branch only plays the sound and shows
                // the toast.
                if (!isWeChatInstalled()) {
                    showToast("您还未安装微信客户端");
                    return;
                }
                break;

            case R.id.login_user_pwd:
                SoundManager.getInstance(this).play(R.raw.buling);
                // Masked text is switched to plain with HideReturnsTransformationMethod and plain
                // text back with PasswordTransformationMethod. Changing the transformation method
                // moves the cursor, so setSelection puts it back after the last character.
                if (passwordVisible) {
                    loginRegisteredPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    loginRegisteredPwd.setSelection(loginRegisteredPwd.getText().length()); // 光标移到末尾
                    passwordVisible = false;
                    loginUserPwd.setBackgroundResource(R.mipmap.icon_login_eye2); // 切换图标
                } else {
                    loginRegisteredPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginRegisteredPwd.setSelection(loginRegisteredPwd.getText().length()); // 光标移到末尾
                    passwordVisible = true;
                    loginUserPwd.setBackgroundResource(R.mipmap.icon_login_eye); // 切换图标
                }

                break;
            case R.id.we_service_agreement:
                SoundManager.getInstance(this).play(R.raw.buling);
                // Both agreement links open BrowserUsActivity with the page address in "URL" and
                // the title in "name".
                startActivity(new Intent(this, BrowserUsActivity.class).putExtra("URL", "http://cdn.web.example/app/user_agreement.html").putExtra("name", "用户协议"));
                break;
            case R.id.we_privacy_policy:
                SoundManager.getInstance(this).play(R.raw.buling);
                startActivity(new Intent(this, BrowserUsActivity.class).putExtra("URL", "http://cdn.web.example/app/privacy_policy.html").putExtra("name", "隐私政策"));
                break;

        }
    }

    /**
     * 始终返回 false，即视为未安装微信客户端
     */
    private boolean isWeChatInstalled() {
        return false;
    }


    /**
     * The file that message 1 of the constructor's handler passes to uploadAvatar.
     */
    private File avatarFile;

    /**
     * Builds a Handler on the current thread's looper. Message 1 uploads avatarFile, and message 2
     * dismisses the dialog and switches to MainActivity with the same finishAll, start and finish
     * order used elsewhere.
     */
    public LogInActivity() {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        uploadAvatar(avatarFile);
                        break;
                    case 2:
                        LoadingDialog.dismiss();
                        ActivityStack.finishAll();
                        startActivity(MainActivity.class);
                        finish();
                        break;

                }
            }
        };
    }


    /**
     * Encodes the file as Base64, caches its bitmap under "HeadPortrait" and then uploads it with
     * ApiClient.setHeading. An IOException from the cache step is only printed and the upload
     * still goes ahead. A successful reply, or a skipped upload, goes to MainActivity, while error
     * and failure only dismiss the dialog and leave the user here.
     */
    private void uploadAvatar(File file) {
        String pic = CommonUtils.fileToBase64(file.getPath());
        String filename = file.getName();
        DebugLog.logDebug("上传头像-----文件名称" + filename);
        DebugLog.logDebug("上传头像-----文件的相对路径" + file.getPath());
        DebugLog.logDebug("上传头像-----文件的绝对路径" + file.getAbsolutePath());
        try {
            BitmapCache.put(this, "HeadPortrait", CommonUtils.getBitmapFromFile(this, file));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The upload is skipped when there is no network, the encoding is empty or the name is
        // empty. The else branch then goes straight to MainActivity.
        if (CommonUtils.isNetworkAvailableWithToast(this) && !TextUtils.isEmpty(pic) && !TextUtils.isEmpty(filename)) {
            ApiClient.getInstance().setHeading(pic, filename, new ResponseCallback<CommonValueBean>() {
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onSuccess(Response response, CommonValueBean bean) {
                    LoadingDialog.dismiss();
                    bean.issucc();
                    DebugLog.logDebug("上传头像");
                    ActivityStack.finishAll();
                    startActivity(MainActivity.class);
                    finish();
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    LoadingDialog.dismiss();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dismiss();
                }
            });
        } else {
            LoadingDialog.dismiss();
            ActivityStack.finishAll();
            startActivity(MainActivity.class);
            finish();
        }
    }
}
