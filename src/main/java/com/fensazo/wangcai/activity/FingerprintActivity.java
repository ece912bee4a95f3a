/*
 * Shows a fingerprint unlock screen with the user's avatar, runs fingerprint authentication
 * through FingerprintCore and acts on its callback. The "type" extra decides what a successful
 * match stores in AppPrefs, which screen opens next, and whether the forgot-password button or the
 * title bar is shown. The avatar is a default image for login way 0; otherwise it comes from
 * BitmapCache, or from the server as Base64 and is then cached. initView creates the core and
 * starts verification, onResume restarts it when possible, and onDestroy releases it.
 */
package com.fensazo.wangcai.activity;

import app.sdk.library.core.callback.ResponseCallback;
import app.net.api.ApiClient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BitmapCache;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.utils.ImageLoader;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.CircleImageView;
import com.fensazo.wangcai.widget.fingerprint.FingerprintCore;
import com.fensazo.wangcai.widget.fingerprint.FingerprintUtil;

import okhttp3.Request;
import okhttp3.Response;

public class FingerprintActivity extends BaseActivity {

    @BindView(R.id.fingerprint_iv_return)
    ImageView fingerprintIvReturn;
    @BindView(R.id.fingerprint_selected_date)
    TextView fingerprintSelectedDate;
    @BindView(R.id.fingerprint_title)
    RelativeLayout fingerprintTitle;
    @BindView(R.id.fingerprint_tv)
    TextView fingerprintTv;
    @BindView(R.id.fingerprint_iv)
    ImageView fingerprintIv;
    @BindView(R.id.f_head_portrait)
    CircleImageView fHeadPortrait;
    @BindView(R.id.f_forget_password)
    TextView fForgetPassword;

    /**
     * Created in initView and released and set to null in onDestroy, which is why onResume checks
     * it for null first.
     */
    private FingerprintCore fingerprintCore;

    /**
     * Set from the "type" extra. 0 to 3 choose what onSuccess stores or opens; 4 and 5 also show
     * the forgot-password button.
     */
    private int type = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_fingerprint);
        // Must run before any bound view field is used, because FingerprintActivity_ViewBinding
        // assigns those fields.
        ButterKnife.bind(this);

        //加载头像
        if (AppPrefs.getInstance().getWayLogin()==0){
            fHeadPortrait.setImageResource(R.mipmap.zx_head_portrait);
        }else {
            loadHeadPortrait();
        }

        // The default is 0 when the extra is missing, so a plain launch stores fingerprint as the
        // unlock type on success.
        type = getIntent().getIntExtra("type", 0);
        if (type == 4||type==5) {   //显示忘记密码按钮并隐藏标题栏
            fForgetPassword.setVisibility(View.VISIBLE);
            fingerprintTitle.setVisibility(View.GONE);
        } else {
            fForgetPassword.setVisibility(View.GONE);
            fingerprintTitle.setVisibility(View.VISIBLE);
        }

        //初始化指纹识别
        fingerprintCore = new FingerprintCore(this);
        // Set before verification starts so that the first result reaches authCallback; the field
        // is already initialised when the activity is constructed.
        fingerprintCore.setCallback(authCallback);

        //开始指纹验证
        startFingerprintVerify();
    }

    //开始指纹验证
    private void startFingerprintVerify() {
        // 判断设备是否支持指纹
        if (fingerprintCore.isSupported()) {
            // 是否已录入指纹
            if (!fingerprintCore.hasEnrolledFingerprints()) {
                // Returns without starting authentication; onResume starts it once the user comes
                // back from settings with a fingerprint enrolled.
                showToast("您还没有录制指纹，请录入！");
                FingerprintUtil.openFingerprintSettings(this);
                return;
            }
            showToast("请进行指纹识别，长按指纹解锁键");
            // 是否已打开指纹识别
            if (!fingerprintCore.isAuthenticating()) {
                // When isAuthenticating reports true, no second start is made and only the toast
                // on the next line is shown.
                fingerprintCore.startAuthenticate();
                return;
            }
            showToast("指纹识别已经开启，长按指纹解锁键");
        } else {
            showToast("此设备不支持指纹解锁");
        }
    }

    /**
     * 指纹识别状态回调
     */
    private FingerprintCore.AuthCallback authCallback = new FingerprintCore.AuthCallback() {
        // 指纹识别不匹配，可重试
        @Override
        public void onFailed(int failCount) {
            fingerprintTv.setText("指纹识别失败，请重试");
            fingerprintTv.setTextColor(getResources().getColor(R.color.red_light));
            // Handler() posts to the looper of the thread that calls onFailed, so the prompt
            // returns to white text one second (1000 ms) after the red failure text.
            new Handler().postDelayed(()->{
                fingerprintTv.setText("请开始指纹验证");
                fingerprintTv.setTextColor(getResources().getColor(R.color.white));
            },1000);

        }

        @Override
        public void onAvailabilityChanged(boolean available) {
        }

        // 指纹识别错误
        @Override
        public void onError(int errorNum) {
            // 显示认证不成功
            showFailureMessage();
            showToast("指纹识别错误，等待几秒之后再重试");
            BaseActivity.toast.setText("指纹识别错误，等待几秒之后再重试");
        }

        // 指纹识别匹配成功
        @Override
        public void onSuccess() {
            showToast("指纹识别成功");
            // Each type maps to an outcome, then the screen finishes: 0 stores unlock type 1; 1
            // stores 0; 2 stores 0 and opens the gesture screen; 3 stores 0 and opens the numeric
            // screen; 5 opens MainActivity; 4 only closes. For example, type 3 stores 0, then
            // opens NumericPasswordActivity with type 0.
            if (type == 0) {    //把解锁方式保存起来
                AppPrefs.getInstance().setUnlockType(1);
            } else if (type == 1) {
                AppPrefs.getInstance().setUnlockType(0);
            } else if (type == 2) {
                AppPrefs.getInstance().setUnlockType(0);
                Intent intent = new Intent(FingerprintActivity.this, GesturePasswordActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else if (type == 3) {
                AppPrefs.getInstance().setUnlockType(0);
                Intent intent = new Intent(FingerprintActivity.this, NumericPasswordActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }else if(type==5){  //指纹验证通过跳到主页
                startActivity(MainActivity.class);
            }

            finish();
        }

        /**
         * 指纹识别失败的信息
         */
        private void showFailureMessage() {
            fingerprintTv.setText("指纹识别失败，请重试");
        }
    };

    //加载头像
    private void loadHeadPortrait() {
        // The "HeadPortrait" key matches saveBitmap below, so after one successful fetch later
        // screens load from the cache. With no cached bitmap and either no avatar file name or no
        // network, no request is made.
        Bitmap bitmap = BitmapCache.getBitmap(this, "HeadPortrait", null);
        if (bitmap != null) {
            //本地已缓存头像
            ImageLoader.loadBitmap(this, bitmap, R.mipmap.zx_head_portrait, fHeadPortrait);
        } else if (!TextUtils.isEmpty(AppPrefs.getInstance().getAvatarFile()) && CommonUtils.isNetworkConnected(this)) {
            //到服务端获取头像数据
            ApiClient.getInstance().getHeading(AppPrefs.getInstance().getAvatarFile(), new ResponseCallback<CommonValueBean<String>>() {
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onSuccess(Response response, CommonValueBean<String> result) {
                    DebugLog.logDebug("获取头像:" + result.toString());
                    // Only a successful result is decoded, cached and shown. The failure and error
                    // callbacks do nothing, so the avatar keeps its current image.
                    if (result.issucc()) {
                        Bitmap bm = CommonUtils.decodeBase64Bitmap(result.getData());
                        BitmapCache.saveBitmap(FingerprintActivity.this, "HeadPortrait", bm);
                        ImageLoader.loadBitmap(FingerprintActivity.this, bm, R.mipmap.zx_head_portrait, fHeadPortrait);
                    }
                }

                @Override
                public void onFailure(Request request, Exception e) {

                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers a return from fingerprint settings after the user enrolls. On first launch it
        // also runs right after initView, and the isAuthenticating check keeps it from starting a
        // second time.
        if (fingerprintCore != null && fingerprintCore.hasEnrolledFingerprints() && !fingerprintCore.isAuthenticating()) {
            fingerprintCore.startAuthenticate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fingerprintCore != null) {
            // Released before the reference is dropped, so this is the last call made on the core.
            fingerprintCore.release();
            fingerprintCore = null;
        }
        authCallback = null;
    }

    @OnClick({R.id.f_forget_password, R.id.fingerprint_iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.f_forget_password:
                // Opens login with type 1 but does not finish this screen, unlike the return
                // button below.
                SoundManager.getInstance(this).play(R.raw.buling);
                Intent intent = new Intent(FingerprintActivity.this, LogInActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.fingerprint_iv_return:    //点击指纹解锁界面的返回按钮
                SoundManager.getInstance(this).play(R.raw.buling);
                finish();
                break;
        }
    }
}
