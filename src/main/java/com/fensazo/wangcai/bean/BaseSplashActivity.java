/*
 * Runs the splash screen's start-up chain: an agreement dialog, runtime permission requests,
 * device ID setup, one-time device registration, an update check, and then the subclass's
 * jumpToNext. Agreeing in showServiceAgreementDialog calls initData, which reads the
 * first-register flag and requests the permission set chosen by SDK level, passing bindDevice as
 * the callback. bindDevice fixes the device ID and calls registerId, which registers only on a
 * first run and then calls getUpdateInfo. getUpdateInfo moves on when the check succeeds or a
 * cached update bean exists; otherwise it shows a dialog whose only button closes the activity.
 * Subclasses supply the layout and the next step.
 */
package com.fensazo.wangcai.bean;

import app.net.api.ApiClient;
import app.sdk.library.core.callback.ResponseCallback;
import app.ui.base.FontScaleActivity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bill.jn.nm.R;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsManager;
import com.gtdev5.geetolsdk.mylibrary.util.UpdateManager;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.gtdev5.geetolsdk.mylibrary.widget.DialogListener;
import com.fensazo.wangcai.activity.BrowserUsActivity;

import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseSplashActivity extends FontScaleActivity {
    /**
     * Both fields hold this activity and are set in onCreate. ShowTipDialog and showRestartDialog
     * build their dialogs on mActivity.
     */
    protected BaseSplashActivity mActivity;
    protected Context mContext;
    /**
     * Public request code used when opening the app-details settings page. It has the same value,
     * 1, as REQUEST_CODE_PERMISSIONS.
     */
    public static final int RESULT_ACTION_SETTING = 0x01;
    /**
     * Shared by requestPermissions, goToSettings and both result handlers. Each result handler
     * acts only on this code.
     */
    private int REQUEST_CODE_PERMISSIONS = 0x01;
    /**
     * Set only in initData, from the preference geetol_first_register, which reads as true when
     * absent. Until initData runs it stays false, so registerId would skip registration and go
     * straight to getUpdateInfo.
     */
    private boolean isFirstRegister;
    /**
     * The permission set chosen by initData and reused by onActivityResult when it asks again. It
     * is null until initData runs.
     */
    private String[] requestedPermissions;
    /**
     * Static, so the isShowing guard in both agreement dialogs sees a dialog shown by any instance
     * of this class. Each agreement dialog overwrites it when shown.
     */
    private static AlertDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = BaseSplashActivity.this;
        mActivity = BaseSplashActivity.this;
        // getLayoutID is a subclass hook called here, so the subclass's layout is set before any
        // of its own code after super.onCreate runs.
        setContentView(getLayoutID());
    }
    /**
     * Permission set for API 28 and below. It adds phone-state access to the storage pair in
     * getPermissions.
     */
    public String[] getPermissions28(){
        return new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
    }

    public String[] getPermissions(){
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
    }
    /**
     * Returns true only when every permission in the SDK-matched set is held, stopping at the
     * first one missing. It uses the same API 28 cutoff as initData, so phone state is not checked
     * on API 29 and up.
     */
    public boolean isGetPermissions(){
        String[] permissions;
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.P){
            permissions=getPermissions28();
        }else {
            permissions=getPermissions();
        }
        for (String p: permissions) {
            if (!PermissionUtils.hasPermission(this,p)){
                return false;
            }
        }
        return true;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests the same requestedPermissions array that initData stored. initData must therefore
        // have run before the user comes back from settings.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            //用户点击设置权限页面返回
            // 申请权限
            PermissionUtils.requestPermissions(mActivity, requestedPermissions, REQUEST_CODE_PERMISSIONS, this::bindDevice);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtils sorts the outcome into one of the three callbacks below: granted,
        // denied, or denied with don't-ask-again.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            //申请权限的回调
            PermissionUtils.handlePermissionResult(mContext, permissions, new PermissionUtils.PermissionCallback() {
                @Override
                public void onHasPermission() {
                    //获取到权限
                    bindDevice();
                }

                // After a plain denial, OK takes the settings route through goToSettings with the
                // same request code. Cancelling still calls bindDevice, so setup goes on without
                // the permissions.
                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    //用户拒绝了
                    ShowTipDialog("温馨提示", "授予权限才能正常使用本软件哦，点击确定继续授权，若不同意将退出应用","确定", new DialogListener() {
                        @Override
                        public void OnDialogOK() {
                            PermissionUtils.goToSettings(mActivity, permissions, REQUEST_CODE_PERMISSIONS);
                        }

                        @Override
                        public void OnDialogExit() {
                            bindDevice();
                        }
                    });
                }

                // With don't-ask-again set, the system prompt can no longer appear, so OK opens
                // this app's details page in system settings instead.
                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {

                    ShowTipDialog("温馨提示", "授予权限才能正常使用本软件哦，请到设置中允许权限","确定", new DialogListener() {
                        @Override
                        public void OnDialogOK() {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            // Started with RESULT_ACTION_SETTING. Because that value equals
                            // REQUEST_CODE_PERMISSIONS, onActivityResult requests the
                            // permissions again.
                            startActivityForResult(intent, RESULT_ACTION_SETTING);
                        }

                        @Override
                        public void OnDialogExit() {
                            bindDevice();
                        }
                    });
                }
            });
        }
    }
    public void initData(){
        // registerId later relies on this flag being read here, before the request.
        isFirstRegister = PrefsManager.getInstance().getBoolean("geetol_first_register", true);
        // Uses the same cutoff as isGetPermissions. For example, three permissions are requested
        // on API 28 and two on API 29.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            requestedPermissions=getPermissions28();
        }else{
            requestedPermissions=getPermissions();
        }
        // requestedPermissions must be set before this call, because onActivityResult reads it
        // again.
        PermissionUtils.requestPermissions(mActivity, requestedPermissions, REQUEST_CODE_PERMISSIONS, this::bindDevice);
    }
    public void bindDevice() {
        //权限申请结束后调用
        try {
            // 生成或获取设备ID
            String device_id;
            // There are three cases. With no ID in config or in storage, it takes the system ID,
            // or generates one if that is empty, then saves it and stores a copy. With an ID only in
            // storage, it copies that into config without storing it again. In every other case it
            // stores a copy of the config ID.
            if (TextUtils.isEmpty(DeviceUtils.getDeviceId()) && TextUtils.isEmpty(DeviceUtils.getStoredDeviceId(this))) {
                //从系统和本地都获取不到deviceId
                // 1. 尝试从系统获取 ID
                device_id = DeviceUtils.getDeviceIdFromSystem(this);
                // 2. 如果系统 ID 为空，生成新 ID
                if (TextUtils.isEmpty(device_id) || device_id.equals("")) {
                    device_id = DeviceUtils.generateDeviceId();
                }
                // 3. 存储生成的 ID
                DeviceUtils.saveDeviceId(device_id);
                DeviceUtils.storeDeviceId(device_id,this);
            } else if (TextUtils.isEmpty(DeviceUtils.getDeviceId()) && !TextUtils.isEmpty(DeviceUtils.getStoredDeviceId(this))) {
                //配置文件没有deviceId,但是本地有储存deviceId
                DeviceUtils.saveDeviceId(DeviceUtils.getStoredDeviceId(this));
            } else {
                //配置文件有deviceId
                device_id = DeviceUtils.getDeviceId();
                DeviceUtils.storeDeviceId(device_id,this);
            }

        }catch (Exception e){

        }
        registerId();
    }



    //设备注册
    private void registerId() {
        // Only a successful response sets geetol_first_register to false, so after a failed
        // attempt the flag stays true and initData reads true again on the next launch.
        if (isFirstRegister) { //是否第一次注册设备
            if (UserUtils.isNetworkConnected(this)) { //检查网络
                ApiClient.getInstance().register(new ResponseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean result) {
                        // Only a successful result goes on to getUpdateInfo. A failed result shows
                        // its message, if it has one.
                        if (result != null) {
                            if (result.isIssucc()) {
                                getUpdateInfo();//获取升级接口数据
                                PrefsManager.getInstance().putBoolean("geetol_first_register", false);
                            } else {
                                if (!TextUtils.isEmpty(result.getMsg())) {
                                    ToastUtils.showShortToast(result.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        // A server error and a transport failure both end in the restart dialog,
                        // whose only button finishes the activity.
                        showRestartDialog();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        showRestartDialog();
                    }
                });
            } else {
                // On a first launch with no network there is nothing to fall back on, so the
                // restart dialog shows at once.
                showRestartDialog();
            }
        } else {
            // Later launches skip registration and go straight to the update check.
            getUpdateInfo();//获取升级接口数据
        }

    }

    //检查登录
    private void checkLogin() {
        // Checks only when online and when a user ID is stored. The outcome is only logged; a
        // failed result also shows its message as a toast.
        if (UserUtils.isNetworkConnected(this)) { //检查网络
            if (!TextUtils.isEmpty(UserUtils.getUserId())) {
                ApiClient.getInstance().requestSmsLoginState(new ResponseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean result) {
                        String loginState;
                        if (result != null) {
                            if (result.isIssucc()){
                                loginState ="已经登录过";
                            }else {
                                if (!TextUtils.isEmpty(result.getMsg())) {
                                    ToastUtils.showShortToast(result.getMsg());
                                }
                                loginState="已在别机登录，本机下线";
                            }
                            Log.e("校验登录:", loginState);
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                    }
                });
            }
        }
    }

    //获取阿里云对象存储的信息
    private void getAliOssData() {
        String userInfo = PrefsManager.getInstance().getString("ali_oss_param");
        // The request is sent only when nothing usable is stored. An empty value and the literal
        // text null both count as missing.
        if (TextUtils.isEmpty(userInfo) || userInfo.equals("null")) {
            ApiClient.getInstance().getAliOss(new ResponseCallback<ResultBean>() {
                @Override
                public void onRequestBefore() {
                }

                @Override
                public void onSuccess(Response response, ResultBean result) {

                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                }
            });
        }
    }

    public void ShowTipDialog(String title, String msg,String okbutton,final DialogListener listener) {
        // Both buttons are listened to. OK runs the listener before dismissing; cancel dismisses
        // before running it.
        int[] listenedItems = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
        final CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip, listenedItems, false);
        dialog.setOnButtonClickListener(new CenterDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(Dialog _dialog, View view) {

                if (view.getId() == R.id.dialog_bt_ok) {
                    listener.OnDialogOK();
                    // Dismiss is skipped once the activity is finishing.
                    if (!isFinishing()) {
                        dialog.dismiss();
                    }
                }
                if (view.getId() == R.id.dialog_bt_dis) {
                    if (!isFinishing()) {
                        dialog.dismiss();
                    }
                    listener.OnDialogExit();
                }
            }
        });
        // The dialog is shown, and its title, message and OK label filled in, only while the
        // activity is not finishing. Otherwise nothing appears and neither listener method runs.
        if (!isFinishing()) {
            dialog.show();
            dialog.setText(R.id.dialog_tv_title, title);
            dialog.setText(R.id.dialog_tv_text, msg);
            dialog.setText(R.id.dialog_bt_ok, okbutton);
        }
    }

        //显示重启软件提示框
    public void showRestartDialog() {
        int[] listenedItems = {R.id.dialog_bt_ok};
        // Only the OK button is listened to, and the dialog is made non-cancelable below. That
        // button, which finishes the activity, is the only way out.
        final CenterDialog dialog = new CenterDialog(mActivity, R.layout.gt_dialog_restart_app, listenedItems,false);
        dialog.setOnButtonClickListener(new CenterDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(Dialog _dialog, View view) {

                if (view.getId() == R.id.dialog_bt_ok) {
                    if (!isFinishing()) {
                        dialog.dismiss();
                    }
                    finish();
                }
            }
        });
        if (!isFinishing()) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    public void getUpdateInfo() {


        // The cached bean is read before the request and decides the fallback. When it is
        // non-null, a failed or offline check still goes on to getAliOssData and jumpToNext; when
        // it is null, those cases show the restart dialog.
        UpdateBean updateBean= UpdateManager.getInstance().getUpdateBean();
        if (UserUtils.isNetworkConnected(this)) { //检查网络
            ApiClient.getInstance().checkUpdate(new ResponseCallback<UpdateBean>() {
                @Override
                public void onRequestBefore() {
                }

                @Override
                public void onSuccess(Response response, UpdateBean result) {
                    // A result that is not successful only shows its message as a toast; it
                    // neither moves on nor shows the restart dialog.
                    if (result != null && result.getIssucc()) {

                        getAliOssData();

                        jumpToNext();


                    }else{
                        if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                            ToastUtils.showShortToast(result.getMsg());
                        }

                    }

                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    if (updateBean!=null) {

                        getAliOssData();
                        jumpToNext();
                    }else {
                        showRestartDialog();
                    }
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    if (updateBean!=null) {

                        getAliOssData();
                        jumpToNext();
                    }else {
                        showRestartDialog();
                    }
                }
            });
        }else {
            // Offline with a cached bean returns here, so checkLogin below is skipped on this path
            // only.
            if (updateBean!=null){
                getAliOssData();
                jumpToNext();
                return;
            }
            else {
                showRestartDialog();
            }
        }

        // Reached on every path except the offline-with-cache return above, including the offline
        // path that showed the restart dialog.
        checkLogin();
    }


    /**
     * Subclass hook, called once the update check succeeds or a cached update bean allows moving
     * on.
     */
    protected abstract void jumpToNext();

    /**
     * The layout resource that onCreate passes to setContentView.
     */
    protected abstract int getLayoutID();

    public void update() {

    }

    public void showServiceAgreementDialog(Activity context) {

        // A second call while either agreement dialog is up returns without building another
        // dialog.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        Log.e("测试一下", "弹出提示框");
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.service_agreement, null);
        TextView tv_content = (TextView) view.findViewById(R.id.sa_content);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append("尊敬的用户，欢迎您使用本软件!!!\n为了保护您的个人信息和隐私，\n请认真阅读\n《用户协议》和《隐私政策》\n只有当您同意并接受所有条款后\n才可以使用本软件。");
        // Each span opens BrowserUsActivity with a URL and a page title as extras. Overriding
        // updateDrawState without calling super drops the default link colour and underline; the
        // colour comes from the ForegroundColorSpan added below.
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, BrowserUsActivity.class);
                intent.putExtra("URL", "http://docs.example/agreements/privacy_policy.html");
                intent.putExtra("name", "隐私政策");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, BrowserUsActivity.class);
                intent.putExtra("URL", "http://docs.example/agreements/user_agreement.html");
                intent.putExtra("name", "用户协议");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The ranges are character offsets into the text above. The first three lines take 18 + 15
        // + 6 = 39 characters, so 39 to 45 covers 《用户协议》, and after the single 和, 46 to 52 covers
        // 《隐私政策》. Any edit to the text means counting these again.
        spanBuilder.setSpan(privacyPolicySpan, 46, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(userAgreementSpan, 39, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spanBuilder);
        //设置超链接部分文字颜色
        spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#7588e9")), 46, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#7588e9")), 39, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置超链接部分文字大小
        spanBuilder.setSpan(new RelativeSizeSpan(1.2f), 46, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new RelativeSizeSpan(1.2f), 39, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // would not respond.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        //按住不变色
        tv_content.setHighlightColor(Color.parseColor("#00000000"));
        // Set again so the TextView shows the text with the colour and size spans added after the
        // first setText.
        tv_content.setText(spanBuilder);
        builder.setView(
                view); // 自定义的布局文件，

        // Not cancelable, so back presses and outside taps cannot close it; the user must pick a
        // button.
        builder.setCancelable(false);
        dialog = builder.show();
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is 95% of the display width; for example, 1080 px gives 1026.
        lp.width = (int) (display.getWidth() * 0.95);  //设置宽度
        dialog.getWindow().setAttributes(lp);
        // Declining stores false for is_confirm_user_agreement and switches to the declined
        // dialog.
        view.findViewById(R.id.sa_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsManager.getInstance().putBoolean("is_confirm_user_agreement", false);
                // Dismiss comes first so that dialog.isShowing() is false. Otherwise the guard in
                // showAgreementDeclinedDialog would return at once.
                dialog.dismiss();
                showAgreementDeclinedDialog(BaseSplashActivity.this, "十分抱歉，若您不同意本应用的《隐私政策》和《用户协议》,我们将无法为您提供服务。");
            }
        });
        view.findViewById(R.id.sa_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Agreeing stores true, closes the dialog and starts the permission flow through
                // initData.
                PrefsManager.getInstance().putBoolean("is_confirm_user_agreement", true);
                dialog.dismiss();

                initData();//申请权限

                PrefsManager.getInstance().getBoolean("is_confirm_user_agreement", false);

            }
        });
        if (dialog != null && dialog.isShowing()) {
        }
    }

    /**
     * Reuses the agreement layout, relabelling the buttons to close the app or view the agreement
     * again. It shares the static dialog and its guard, so it appears only after the agreement
     * dialog is dismissed.
     */
    public void showAgreementDeclinedDialog(Activity activity, String str) {

        if (dialog != null && dialog.isShowing()) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.service_agreement, null);
        TextView tv_content = (TextView) view.findViewById(R.id.sa_content);
        tv_content.setText(str);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        //按住不变色
        tv_content.setHighlightColor(Color.parseColor("#00000000"));
        builder.setView(
                view); // 自定义的布局文件，

        builder.setCancelable(false);
        dialog = builder.show();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.95);  //设置宽度
        dialog.getWindow().setAttributes(lp);
        TextView sa_disagree = (TextView) view.findViewById(R.id.sa_disagree);
        sa_disagree.setText("关闭应用");
        view.findViewById(R.id.sa_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing dismisses the dialog and then finishes the activity.
                dialog.dismiss();
                finish();
            }
        });
        TextView sa_agree = (TextView) view.findViewById(R.id.sa_agree);
        sa_agree.setText("查看协议");
        view.findViewById(R.id.sa_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showServiceAgreementDialog checks the same static dialog, so this dismiss must
                // come first or the agreement dialog will not reopen.
                dialog.dismiss();
                showServiceAgreementDialog(BaseSplashActivity.this);

            }
        });
    }
}
