/*
 * Splash screen that runs the startup flow. onCreate first checks the user-agreement flag. When
 * jumpToNext runs, it copies cached update and VIP data into shared statics and config, posts an
 * event, and starts a background login chosen by the stored login way. It then opens the lock,
 * login or main screen after 1500 ms. A main-thread Handler reacts to download messages by moving
 * a progress bar, closing the update dialog and launching the package installer, with the browser
 * as fallback.
 */
package com.fensazo.wangcai.activity;

import app.net.api.ApiClient;
import app.sdk.library.core.callback.ResponseCallback;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bill.jn.nm.R;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsManager;
import com.gtdev5.geetolsdk.mylibrary.util.UpdateCache;
import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.wangcai.app.MyApplication;
import com.fensazo.wangcai.bean.BaseSplashActivity;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.bean.ConstantsBean;
import com.fensazo.wangcai.bean.LoginInformationBean;
import com.fensazo.wangcai.bean.SSMessageBean;
import com.fensazo.wangcai.utils.AppConfigStore;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.widget.NumberProgressBar;
import com.fensazo.wangcai.widget.LoadingDialog;
import com.yanzhenjie.permission.FileProvider;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Timer;

import okhttp3.Request;
import okhttp3.Response;

public class GuidePagesActivity extends BaseSplashActivity {
    @BindView(R.id.splash_container)
    FrameLayout splashContainer;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.splash_img)
    ImageView splashImg;

    /**
     * Cancelled and cleared by onKeyDown when back is pressed.
     */
    private Timer timer;

    /**
     * Download state that mHandler reads. downloadFile and updateInfo must be set before message
     * 1002, and downloadProgress before 1003. updateDialog and progressBar may be null, which the
     * handler checks.
     */
    private File downloadFile;
    private AlertDialog updateDialog;
    private int downloadProgress;
    private NumberProgressBar progressBar;
    private GetNewBean updateInfo;

    // 防重复导航标记
    private boolean navigated = false;

    // 延迟导航
    private void navigateAfterDelay(long delayMs) {
        if (navigated) return;
        // The Handler binds to the calling thread's looper, so the runnable runs there after
        // delayMs. Preferences are read when it fires, not when it is scheduled.
        new android.os.Handler().postDelayed(() -> {
            // Back during the delay has closed the splash: open nothing then.
            if (isFinishing()) return;
            // The lock way picks the target: 1 opens fingerprint with type 5, and 2 (gesture) and
            // 3 (numeric) both use type 6. 0 or any other value falls to default, which opens
            // LogInActivity when wayLogin is 0 and MainActivity otherwise; for example, way 0 with
            // wayLogin 2 opens MainActivity.
            int way = AppPrefs.getInstance().getLockWay();
            // Set before any target starts, including the no-lock default.
            MyApplication.getInstance().setLockEnabled(true);
            Intent intent = new Intent();
            switch (way) {
                default: // 不加锁
                    intent.setClass(GuidePagesActivity.this, AppPrefs.getInstance().getWayLogin() == 0 ? LogInActivity.class : MainActivity.class);
                    break;
                case 1: // 指纹
                    intent.setClass(GuidePagesActivity.this, FingerprintActivity.class);
                    intent.putExtra("type", 5);
                    break;
                case 2: // 图形
                    intent.setClass(GuidePagesActivity.this, GesturePasswordActivity.class);
                    intent.putExtra("type", 6);
                    break;
                case 3: // 数字
                    intent.setClass(GuidePagesActivity.this, NumericPasswordActivity.class);
                    intent.putExtra("type", 6);
                    break;
            }
            startActivity(intent);
            // Finishing keeps the splash off the back stack, so back from the next screen does not
            // return here.
            finish();
        }, delayMs);
    }

    /**
     * Signs in with the stored WeChat openId, unionId and access token through the app.api client,
     * not the imported app.net one. Only a reply with issucc() false retries, recursively with
     * retry+1. Starting from 0, attempts run with retry 0 through 4, so at most five requests are
     * made before the failure toast. Errors and failures stop at once with a toast.
     */
    private void loginWithRetry(int retry) {
        String openId = AppPrefs.getInstance().getOpenId();
        String unionId = AppPrefs.getInstance().getUnionId();

        app.api.ApiClient.getInstance().wechatLogin(openId, unionId, "1", AppPrefs.getInstance().getAccessToken(), new ResponseCallback<CommonValueBean<LoginInformationBean>>() {
            @Override
            public void onSuccess(Response response, CommonValueBean<LoginInformationBean> responseObj) {
                DebugLog.logDebug("登录:" + responseObj.toString());

                // Stores id, key, avatar, name as mobile number and nickname, and sets wayLogin 2,
                // so autoLogin takes this path again and the default navigation opens
                // MainActivity.
                if (responseObj.issucc()) {
                    showToast("登录成功");
                    LoginInformationBean bean = responseObj.getData();
                    AppPrefs.getInstance().setUserId(bean.getUser_id());
                    AppPrefs.getInstance().setUkey(bean.getUkey());
                    AppPrefs.getInstance().setAvatarFile(bean.getHeadimg());
                    AppPrefs.getInstance().setMobileNo(bean.getName());
                    AppPrefs.getInstance().setNickname(bean.getNickname());
                    AppPrefs.getInstance().setWayLogin(2);
                    LoadingDialog.dismissLoading();
                } else {
                    if (retry <= 3) {
                        loginWithRetry(retry + 1);
                    } else {
                        LoadingDialog.dismissLoading();
                        showToast("登录失败");
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                LoadingDialog.dismissLoading();
                showToast("登录失败");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dismissLoading();
                showToast("登录失败");
            }

            @Override
            public void onRequestBefore() {
                // Runs before each attempt, so every retry reshows the loading dialog; each final
                // branch dismisses it.
                LoadingDialog.showLoading(GuidePagesActivity.this);
            }
        });
    }

    /**
     * Restores the session by login way: 0 does nothing, 1 replays the stored account and
     * password, and any other value uses the WeChat retry login. It returns early without network,
     * and navigation is scheduled either way.
     */
    private void autoLogin() {
        if (!CommonUtils.isNetworkAvailableWithToast(GuidePagesActivity.this)) {
            return;
        }
        if (AppPrefs.getInstance().getWayLogin() == 0) {
            // 非登录状态
        } else if (AppPrefs.getInstance().getWayLogin() == 1) {
            // Silent login: there is no loading dialog, and errors are only logged, so a rejected
            // credential shows the user nothing.
            ApiClient.getInstance().login(AppPrefs.getInstance().getAccount(), AppPrefs.getInstance().getPassword(), new ResponseCallback<CommonValueBean<LoginInformationBean>>() {
                @Override
                public void onSuccess(Response response, CommonValueBean<LoginInformationBean> responseObj) {
                    DebugLog.logDebug("自动登录:" + responseObj.toString());
                    if (responseObj.issucc()) {
                        LoginInformationBean bean = responseObj.getData();
                        AppPrefs.getInstance().setUserId(bean.getUser_id());
                        AppPrefs.getInstance().setUkey(bean.getUkey());
                        AppPrefs.getInstance().setAvatarFile(bean.getHeadimg());
                        AppPrefs.getInstance().setNickname(bean.getNickname());
                        AppPrefs.getInstance().setWayLogin(1);
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    DebugLog.logDebug("自动登录失败");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    DebugLog.logDebug("自动登录失败");
                }

                @Override
                public void onRequestBefore() {

                }
            });
        } else {
            loginWithRetry(0);
        }
    }

    /**
     * Built without an explicit Looper, so it uses the looper of the thread constructing the
     * activity (the main thread). That lets handleMessage touch dialogs and views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1002: //下载完成
                    showToast("下载完成");
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    try {
                        Uri uri;
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.putExtra("name", "");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(mContext,
                                    "com.fensazo.bookkeeping.fileprovider", downloadFile);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            uri = Uri.fromFile(downloadFile);
                        }
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception ex) {
                        DebugLog.logDebug("安装失败：" + ex.toString());
                        openUrl(updateInfo.getDownurl());
                    }
                    break;
                case 1003: //下载进度
                    // Shows the downloadProgress field as it is at handling time, not a value
                    // carried in the message.
                    if (progressBar != null)
                        progressBar.setProgress(downloadProgress);
                    break;
                case 1004: //下载失败打开浏览器下载
                    showToast("下载失败，打开浏览器进行下载更新");
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Null or empty text is ignored, so callers can pass unchecked strings.
     */
    private void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * An empty url shows "地址无效" and starts nothing.
     */
    public void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri contentUrl = Uri.parse(url);
        if (TextUtils.isEmpty(url)) {
            showToast("地址无效");
            return;
        }
        intent.setData(contentUrl);
        startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_guide_pages;
    }

    @Override
    protected void jumpToNext() {
        ApiClient.getInstance().getAliOss(new ResponseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean responseObj) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onRequestBefore() {

            }
        });

        // 获取升级数据
        UpdateBean updateBean = UpdateCache.getInstance().getUpdateBean();
        DebugLog.logDebug("更新数据:" + updateBean.toString());
        ConstantsBean.mUpdateBean = updateBean;
        ConstantsBean.mVip = updateBean.getVip();
        // vip is the inverse of the expiry flag: isIsout true gives vip false. The flag and expiry
        // time are also persisted as vip_is_out and vip_date.
        ConstantsBean.vip = !updateBean.getVip().isIsout();
        AppConfigStore.getInstance(mContext).putString("vip_date", updateBean.getVip().getTime());
        AppConfigStore.getInstance(mContext).putBoolean("vip_is_out", updateBean.getVip().isIsout());
        // Posted after the statics are set, so subscribers read the new VIP state. The 1500 ms
        // navigation that follows does not wait on the login outcome.
        EventBus.getDefault().post(new SSMessageBean(555));

        //自动登录
        autoLogin();

        // 设置延迟跳转
        navigateAfterDelay(1500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        //设置状态栏颜色
        ImmersionBar.with(this).fitsSystemWindows(false)
                .transparentStatusBar().statusBarDarkFont(false)
                .init();

        // geetol_first_register defaults to true when absent, which selects initData; otherwise
        // getUpdateInfo runs. Without agreement, only the agreement dialog is shown.
        if (PrefsManager.getInstance().getBoolean("is_confirm_user_agreement", false)) {
            if (PrefsManager.getInstance().getBoolean("geetol_first_register", true)) {
                initData();
            } else {
                getUpdateInfo();
            }
        } else {
            //初始化用户协议
            showServiceAgreementDialog(this);
        }
    }

    /**
     * Returns false for every key, back included, so the event stays unconsumed and default
     * handling still follows the finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            finish();
        }
        return false;
    }
}
