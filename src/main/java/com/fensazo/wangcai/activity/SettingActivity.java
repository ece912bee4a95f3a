/*
 * A settings screen that shows the user's avatar, WeChat nickname and phone number from AppPrefs,
 * keeps a sound preference, and handles avatar change, WeChat and phone binding, password change
 * and logout. A new avatar comes from the camera or the Matisse picker into onActivityResult, then
 * goes through compressImage (Luban) to uploadAvatar. A successful upload caches the bitmap under
 * "HeadPortrait" and posts an EventBus event. The pendingAction field ties a click that leaves the
 * screen to onResume, which then binds WeChat with the application-held WxMessageBean or refreshes
 * the phone row. The ButterKnife-bound views are set only after initView has called
 * ButterKnife.bind.
 */
package com.fensazo.wangcai.activity;

import app.sdk.library.core.callback.ResponseCallback;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.bumptech.glide.Glide;
import com.fensazo.wangcai.app.MyApplication;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.bean.SSMessageBean;
import com.fensazo.wangcai.bean.WxMessageBean;
import com.fensazo.wangcai.utils.BitmapCache;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.utils.ActivityStack;
import com.fensazo.wangcai.utils.GlideImageLoader;
import com.fensazo.wangcai.utils.ImageLoader;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.CircleImageView;
import com.fensazo.wangcai.widget.LoadingDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

import app.net.api.ApiClient;
import app.api.PayHandler;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class SettingActivity extends BaseActivity {
    /**
     * Bitmap of the avatar being changed. onActivityResult sets it from the camera extras, and
     * uploadAvatar replaces it with the decoded compressed file. The upload callback reads it
     * later to cache and display the new avatar.
     */
    private Bitmap headBitmap;
    @BindView(R.id.s_iv_return)
    ImageView sIvReturn;
    @BindView(R.id.s_ll)
    LinearLayout sLl;
    @BindView(R.id.s_head_portrait)
    CircleImageView sHeadPortrait;
    @BindView(R.id.s_name)
    TextView sName;
    @BindView(R.id.s_weChat_nickname)
    TextView sWeChatNickname;
    @BindView(R.id.s_rl_weChat_nickname)
    RelativeLayout sRlWeChatNickname;
    @BindView(R.id.s_phone_number)
    TextView sPhoneNumber;
    @BindView(R.id.s_rl_phone_number)
    RelativeLayout sRlPhoneNumber;
    @BindView(R.id.s_title)
    RelativeLayout sTitle;
    @BindView(R.id.s_change_password)
    RelativeLayout sChangePassword;
    @BindView(R.id.s_sign_out)
    Button sSignOut;
    @BindView(R.id.s_sound_switch)
    Switch sSoundSwitch;
    /**
     * File downloaded by loadHeadPortrait's worker thread. avatarHandler reads it on the main
     * thread after the worker sends message 1.
     */
    private File avatarFile;
    /**
     * Opens the Matisse gallery for a single JPEG or PNG, with in-picker camera capture off.
     * Request code 23 is the value onActivityResult checks to read the chosen Uri.
     */
    private void openImagePicker() {
        SelectionCreator selectionCreator = Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG));
        selectionCreator.countable(true)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.d120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new GlideImageLoader())
               .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.fensazo.wangcai.fileprovider"))
                .forResult(23)
        ;
    }
    /**
     * Decodes the file into headBitmap and encodes it as Base64, then sends it with the file name
     * through setHeading. A read failure (IOException) shows the same "文件异常" toast as an empty
     * body or name. The loading dialog opens in onRequestBefore and is dismissed in every outcome.
     */
    private void uploadAvatar(File file) {
        try {
            headBitmap=CommonUtils.getBitmapFromFile(this, file);
            String personalHeadImage=CommonUtils.fileToBase64(file.getPath());
            String fileName=file.getName();
            // Upload needs network plus a non-empty Base64 body and file name. Otherwise "文件异常"
            // is shown and no request is made.
            if (CommonUtils.isNetworkAvailableWithToast(this)&&!TextUtils.isEmpty(personalHeadImage)&&!TextUtils.isEmpty(fileName)){
                ApiClient.getInstance().setHeading(personalHeadImage,fileName,new ResponseCallback<CommonValueBean>() {
                    @Override
                    public void onSuccess(Response response, CommonValueBean commonValueBean) {
                        LoadingDialog.dismiss();
                        DebugLog.logDebug("修改头像:"+commonValueBean.toString());
                        // The avatar is cached and displayed only when the server reports success.
                        // Otherwise the server's message is toasted and the old avatar stays.
                        if (commonValueBean.issucc()){
                            showToast("修改头像成功");
                            // The response code is stored as the avatar file. bindWeChat sends
                            // this value and checks whether it is empty to decide whether to adopt
                            // the WeChat head image.
                            AppPrefs.getInstance().setAvatarFile(commonValueBean.getCode());
                            BitmapCache.saveBitmap(SettingActivity.this,"HeadPortrait",headBitmap);
                            EventBus.getDefault().post(new SSMessageBean(777));
                            ImageLoader.loadBitmap(getApplicationContext(),headBitmap,R.mipmap.zx_head_portrait,sHeadPortrait);
                        }else {showToast(commonValueBean.getMsg());}
                    }
                    @Override
                    public void onError(Response response, int errorCode, Exception e) {LoadingDialog.dismiss();}
                    @Override
                    public void onFailure(Request request, Exception e) {LoadingDialog.dismiss();}
                    @Override
                    public void onRequestBefore() {LoadingDialog.show(SettingActivity.this);}
                });
            }else {showToast("文件异常");}
        } catch (IOException e) {e.printStackTrace();showToast("文件异常");}
    }
    /**
     * An empty path is ignored. Luban compresses asynchronously, and only onSuccess moves on to
     * uploadAvatar. onStart and onError do nothing, so a compression error ends the flow without a
     * message.
     */
    private void compressImage(String imgPath) {
        if (!TextUtils.isEmpty(imgPath)){
            Luban.Builder builder = Luban.with(SettingActivity.this);
            builder.load(imgPath);
            builder. setCompressListener(new OnCompressListener() {
                @Override
                public void  onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    uploadAvatar(file);
                }

                @Override
                public void onError(Throwable e) {

                }
            });
            builder.launch();
        }
    }
    /**
     * 始终返回 false，视为未安装微信
     * @return boolean
     */
    private boolean isWeChatInstalled() {
        return false;
    }
    /**
     * 0 means nothing pending, 1 means a WeChat bind is awaited and 2 means a phone bind is
     * awaited. onViewClicked sets it, and onResume reads it and resets it to 0, so each value is
     * acted on at most once.
     */
    private int pendingAction = 0;
    /**
     * 绑定微信，签名验证失败时重试
     */
    private void bindWeChat(WxMessageBean wxMessageBean, int retry) {
        if (CommonUtils.isNetworkAvailableWithToast(this)){
            app.api.ApiClient.getInstance().wechatBind(wxMessageBean.getUnionid(),wxMessageBean.getNickname(),""+wxMessageBean.getSex(),AppPrefs.getInstance().getAvatarFile(),new ResponseCallback<CommonValueBean>() {
                @Override
                public void onSuccess(Response response, CommonValueBean commonValueBean) {
                    DebugLog.logDebug("绑定微信:"+commonValueBean.toString());
                    if (commonValueBean.issucc()){
                        showToast("绑定成功");
                        AppPrefs.getInstance().setOpenid(wxMessageBean.getOpenid());
                        AppPrefs.getInstance().setNickname(wxMessageBean.getNickname());
                        AppPrefs.getInstance().setUnionid(wxMessageBean.getUnionid());
                        sWeChatNickname.setText(wxMessageBean.getNickname());
                        // With no stored avatar and a WeChat image URL, the dialog stays open
                        // while the image is downloaded, compressed and uploaded. avatarHandler or
                        // uploadAvatar's callbacks then dismiss it. With a stored avatar, the
                        // dialog is dismissed at once.
                        if (TextUtils.isEmpty(AppPrefs.getInstance().getAvatarFile())){
                            if (!TextUtils.isEmpty(wxMessageBean.getHeadimgurl())){
                                // Two paths run at once: loadUrl shows the remote image right
                                // away, and loadHeadPortrait fetches a file for the upload chain.
                                loadHeadPortrait(wxMessageBean.getHeadimgurl());
                                ImageLoader.loadUrl(SettingActivity.this,wxMessageBean.getHeadimgurl(),R.mipmap.zx_head_portrait,sHeadPortrait);
                            }
                        }else {LoadingDialog.dismiss();}
                    }else {
                        String msg=commonValueBean.getMsg();
                        if (!TextUtils.isEmpty(msg)&&msg.contains("数据签名验正失败")){
                            // A signature-verification failure retries the same bind with retry+1
                            // while retry <= 3. Starting from 0 in onResume, that allows up to five
                            // calls (retry = 0 to 4) before "绑定失败" is shown. Any other failure
                            // message is shown once, without retrying.
                            if (retry<=3){bindWeChat(wxMessageBean,retry+1);}else {
                                LoadingDialog.dismiss();
                                showToast("绑定失败");
                            }
                        }else {
                            LoadingDialog.dismiss();
                            showToast(commonValueBean.getMsg());}
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {LoadingDialog.dismiss();showToast("绑定失败");}

                @Override
                public void onFailure(Request request, Exception e) {LoadingDialog.dismiss();showToast("绑定失败");}

                @Override
                public void onRequestBefore() {LoadingDialog.show(SettingActivity.this);}
            });
        }
    }
    /**
     * Non-cancelable dialog shown when AndPermission asks for a rationale. Cancel aborts the
     * permission request and submit resumes it. Both buttons play the default sound before
     * closing.
     */
    private void showPermissionRationale(RequestExecutor rationale) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.tanchuang_view, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        dialogView.findViewById(R.id.cancel).setOnClickListener(v -> {
            com.fensazo.wangcai.utils.SoundManager.getInstance(SettingActivity.this).playDefault();
            rationale.cancel();
            dialog.dismiss();
        });
        dialogView.findViewById(R.id.submit).setOnClickListener(v -> {
            com.fensazo.wangcai.utils.SoundManager.getInstance(SettingActivity.this).playDefault();
            rationale.execute();
            dialog.dismiss();
        });
    }
    /**
     * A wayLogin of 0 is treated as logged out: the button reads "登录注册" and no user data is shown.
     * Otherwise the cached "HeadPortrait" bitmap is loaded, with the bundled default bitmap passed
     * in. Empty nickname or phone fields show "未绑定".
     */
    private void refreshUserInfo() {
       if (AppPrefs.getInstance().getWayLogin()==0){ sSignOut.setText("登录注册");
       }else{
           sSignOut.setText("退出登录");
           // The drawable is cast straight to BitmapDrawable to get a Bitmap to pass as the cache
           // default.
           Drawable headPortraitDrawable = getResources().getDrawable(R.mipmap.zx_head_portrait);
           Bitmap headPortraitBitmap = ((BitmapDrawable) headPortraitDrawable).getBitmap();
           Bitmap avatarBitmap = BitmapCache.getBitmap(this, "HeadPortrait", headPortraitBitmap);
           ImageLoader.loadBitmap(this,avatarBitmap,R.mipmap.zx_head_portrait,sHeadPortrait);

           String nickname=AppPrefs.getInstance().getNickname();
           if (TextUtils.isEmpty(nickname)){sWeChatNickname.setText("未绑定");}else {sWeChatNickname.setText(nickname);}
           String mobileNo=AppPrefs.getInstance().getMobileNo();
           if (TextUtils.isEmpty(mobileNo)){sPhoneNumber.setText("未绑定");
           // The change-password row is hidden when no phone number is bound; binding one shows it
           // again (onResume).
           sChangePassword.setVisibility(View.GONE);
           }else {sPhoneNumber.setText(mobileNo); }
       }
    }
    /**
     * On confirm, every session preference is cleared: empty strings, user id 0L, wayLogin 0 and
     * unlock type 0. The billing sync time is reset to a fixed early date. Then queryAppUpdate is
     * called, the cached avatar is removed, all stacked activities are finished and LogInActivity
     * is started. Cancel only closes the dialog.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.fund_delete_dialog, null);
        TextView message=dialogView.findViewById(R.id.fd_link);
        message.setText("您确定要退出登录吗？");
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        dialogView.findViewById(R.id.fd_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialogView.findViewById(R.id.fd_submit).setOnClickListener(v -> {
            AppPrefs prefs = AppPrefs.getInstance();
            prefs.setUkey("");
            prefs.setPassword("");
            prefs.setMobileNo("");
            prefs.setAvatarFile("");
            prefs.setUserId(0L);
            prefs.setWayLogin(0);
            prefs.setOpenid("");
            prefs.setNickname("");
            prefs.setUnionid("");
            prefs.setBookId("");
            prefs.setBillingSynchronizationTime("2000-01-01");
            prefs.setUnlockType(0);
            PayHandler.getInstance(this).queryAppUpdate();
            BitmapCache.removeBitmap(this, "HeadPortrait");
            ActivityStack.finishAll();
            startActivity(LogInActivity.class);
        dialog.dismiss();});
    }
    /**
     * Glide's downloadOnly(...).get() blocks, so it runs on a new thread. The result goes back
     * through the avatarFile field, with message 1 on success and 2 on any exception.
     */
    private void loadHeadPortrait(String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    avatarFile = Glide.with(SettingActivity.this).load(url).downloadOnly(200, 200).get();
                    final Message message = new Message();
                    message.what = 1;
                    avatarHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    final Message message = new Message();
                    message.what = 2;
                    avatarHandler.sendMessage(message);
                }
            }
        }).start();
    }
    /**
     * Created at field initialisation, so it uses the looper of the thread that builds the
     * activity (the main thread). compressImage and the dialog therefore run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler avatarHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 1) {
                // A null file after message 1 is skipped, and in that case the loading dialog
                // stays open.
                if (avatarFile != null) {
                    compressImage(avatarFile.getPath());
                }
            } else if (msg.what == 2) {
                LoadingDialog.dismiss();
            }
        }
    };
    /**
     * Shows a full-screen popup anchored to the bottom of the content root, with a translucent
     * backdrop. The camera button calls pickAvatar with 1 and the album button with 2. Each button
     * closes the popup first.
     */
    private void showAvatarPopup() {
        ViewGroup root = findViewById(android.R.id.content);
        View container = root.getChildAt(0);
        View view = View.inflate(this, R.layout.modify_avatar_popwindow, null);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        Button takePicture = view.findViewById(R.id.choose_avatar_camera_shooting);
        Button chooseFromAlbum = view.findViewById(R.id.choose_avatar_album);
        Button cancel = view.findViewById(R.id.choose_avatar_cancel);
        final PopupWindow popupWindow = new PopupWindow(view, width, height);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popupWindow.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        takePicture.setOnClickListener(v -> {
            popupWindow.dismiss();
            pickAvatar(SettingActivity.this, 1);
        });
        chooseFromAlbum.setOnClickListener(v -> {
            popupWindow.dismiss();
            pickAvatar(SettingActivity.this, 2);
        });
        cancel.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }
    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        sSoundSwitch.setChecked(AppPrefs.getInstance().isSoundSwitch());
        sSoundSwitch.setOnCheckedChangeListener((button, on) -> AppPrefs.getInstance().setSoundSwitch(on));

        refreshUserInfo();
    }


    /**
     * want：1 拍照，2 从相册选择
     */
    public void pickAvatar(final Context context, final  int want) {
        AndPermission.with(context)
                .runtime()
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .rationale((context1, permissions, executor) -> showPermissionRationale(executor))
                .onGranted(permissions -> {
                    if (want == 1) {
                        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, 1);
                    } else if (want == 2) {
                        openImagePicker();
                    }
                })
                .onDenied(permissions -> showToast("权限请求失败"))
                .start();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == 1) {
                    try {
                        // Without EXTRA_OUTPUT, the capture intent returns a thumbnail Bitmap
                        // under the "data" extra. A ClassCastException here is caught and logged.
                        headBitmap=data.getExtras().getParcelable("data");
                        String imgPath;
                        if (data .getData() != null) {
                            imgPath = CommonUtils.getFilePathFromUri(this, data.getData());
                        } else {
                            // With no Uri in the result, the thumbnail is inserted into MediaStore
                            // to get a Uri, which is then resolved to a file path.
                            String path = MediaStore.Images.Media.insertImage(getContentResolver(), headBitmap, null, null);
                            imgPath = CommonUtils.getFilePathFromUri(this, Uri.parse(path));
                        }
                        compressImage(imgPath);
                    } catch (ClassCastException e) {e.printStackTrace();    DebugLog.logDebug("拍照错误:"+e.toString());
                    }
                }else if (requestCode == 23){
                    List<Uri> list = Matisse.obtainResult(data);
                    // Only the first Uri is used, which fits maxSelectable(1). An empty result
                    // does nothing.
                    if (list != null &&list.size()>0) {
                        String realFilePath = CommonUtils.getFilePathFromUri(this, list.get(0));
                        compressImage(realFilePath);
                    }
                }
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        if (pendingAction == 1) {
            pendingAction = 0;
            WxMessageBean wxMessageBean=MyApplication.getInstance().getWxMessage();
            if (wxMessageBean!=null){
                bindWeChat(wxMessageBean,0);
            }
        }else if (pendingAction == 2){
            pendingAction=0;
            String mobileNo=AppPrefs.getInstance().getMobileNo();
            if (TextUtils.isEmpty(mobileNo)){sPhoneNumber.setText("未绑定");}else {sPhoneNumber.setText(mobileNo); sChangePassword.setVisibility(View.VISIBLE); }
        }
    }

    /**
     * Cases that end with return handle the click themselves. Cases that break set activity and
     * fall through to the startActivity call at the end.
     */
    @OnClick({R.id.s_iv_return, R.id.s_head_portrait, R.id.s_rl_weChat_nickname, R.id.s_rl_phone_number, R.id.s_change_password, R.id.s_sign_out})
    public void onViewClicked(View view) {
        Class activity;
        switch (view.getId()) {
            case R.id.s_iv_return:
                com.fensazo.wangcai.utils.SoundManager.getInstance(SettingActivity.this).play(R.raw.buling);
                finish();
                return;

            case R.id.s_head_portrait:
                com.fensazo.wangcai.utils.SoundManager.getInstance(SettingActivity.this).play(R.raw.buling);
                if (AppPrefs.getInstance().getWayLogin()==0){
                    showToast("请先登录");
                    return;
                }
                showAvatarPopup();
                return;
            case R.id.s_rl_weChat_nickname:
                // Only an empty nickname sets pendingAction to 1. Because isWeChatInstalled
                // returns false, the click then shows the not-installed toast. A bound nickname
                // makes the click do nothing.
                String nickname=AppPrefs.getInstance().getNickname();
                 if (TextUtils.isEmpty(nickname)){
                    pendingAction = 1;
                    if (!isWeChatInstalled()) {
                        showToast("您还未安装微信客户端");
                        return;
                    }
                 }
                return;
            case R.id.s_rl_phone_number:
                // The binding screen opens only when no phone number is stored, and pendingAction
                // 2 makes onResume refresh the row on return. With a bound number the click is
                // ignored.
                String mobileNo=AppPrefs.getInstance().getMobileNo();
                if (TextUtils.isEmpty(mobileNo)){
                    pendingAction = 2;
                    activity =PhoneNumberBindingActivity.class;
                    break;
                }
                return;
            case R.id.s_change_password:
                com.fensazo.wangcai.utils.SoundManager.getInstance(SettingActivity.this).play(R.raw.buling);
                activity =ChangePasswordActivity.class;
                break;
            case R.id.s_sign_out:
                com.fensazo.wangcai.utils.SoundManager.getInstance(SettingActivity.this).play(R.raw.buling);
                // When logged out, the button opens LogInActivity. Otherwise it asks for
                // confirmation through showLogoutDialog.
                if (AppPrefs.getInstance().getWayLogin()==0){
                    activity =LogInActivity.class;
                    break;
                }
                showLogoutDialog();
                return;
            default:
                return;
        }
        startActivity(activity);
    }
}
