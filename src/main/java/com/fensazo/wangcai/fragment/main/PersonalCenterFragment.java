/*
 * Runs the personal-center tab: it shows who is logged in, the avatar, and a grid of entries that
 * open other screens, some of them only for members. onCreateView binds the views with
 * ButterKnife, registers with EventBus and fills the login text; onDestroyView undoes both in the
 * same pairing, so every bind is matched by an unbind. Login state, nickname, phone number and
 * avatar file name come from the AppPrefs singleton, while the support number and switches come
 * from the static ConstantsBean.mUpdateBean. Events posted on EventBus let other screens ask this
 * tab to reload the avatar or the login text, and onResume re-applies the visibility flag each
 * time the tab is shown.
 */
package com.fensazo.wangcai.fragment.main;

import app.sdk.library.core.callback.ResponseCallback;
import app.net.api.ApiClient;
import app.base.BaseFragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bill.jn.nm.R;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.SdkConfigStore;
import com.gtdev5.geetolsdk.mylibrary.util.ShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wangcai.activity.AboutActivity;
import com.fensazo.wangcai.activity.AssetStewardActivity;
import com.fensazo.wangcai.activity.BookManagementActivity;
import com.fensazo.wangcai.activity.BrowserUsActivity;
import com.fensazo.wangcai.activity.CalculatorActivity;
import com.fensazo.wangcai.activity.DesktopWidgetDescriptionActivity;
import com.fensazo.wangcai.activity.ExchangeRateCalculatorActivity;
import com.fensazo.wangcai.activity.ExportDataActivity;
import com.fensazo.wangcai.activity.InvoiceAssistantActivity;
import com.fensazo.wangcai.activity.LogInActivity;
import com.fensazo.wangcai.activity.MemberCentreActivity;
import com.fensazo.wangcai.activity.PasswordUnlockActivity;
import com.fensazo.wangcai.activity.SettingNewActivitu;
import com.fensazo.wangcai.activity.SynchronousDataActviity;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.bean.ConstantsBean;
import com.fensazo.wangcai.bean.SSMessageBean;
import com.fensazo.wangcai.feed.FeedbackListActivity;
import com.fensazo.wangcai.utils.ActivityStack;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BitmapCache;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.utils.ImageLoader;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.CircleImageView;
import com.fensazo.wangcai.widget.MemberDialogHelper;
import com.fensazo.wangcai.widget.NumberProgressBar;

import java.io.File;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class PersonalCenterFragment extends BaseFragment {


    /**
     * ll_01, ll_02 and tv_myser are shown or hidden together by updateVipViewsVisibility.
     */
    @BindView(R.id.ll_01)
    LinearLayout ll_01;
    @BindView(R.id.ll_2)
    LinearLayout ll_02;


    @BindView(R.id.pc_on_app)
    LinearLayout pcOnApp;
    @BindView(R.id.pc_update)
    LinearLayout pcUpdate;


    @BindView(R.id.pc_sound_switch)
    LinearLayout pcSoundSwitch;

    @BindView(R.id.pc_customer_service)
    ImageView pcCustomerService;
    @BindView(R.id.tv_myser)
    TextView tv_myser;


    @BindView(R.id.pc_standing_01)
    LinearLayout pcStanding01;
    @BindView(R.id.pc_standing_02)
    LinearLayout pcStanding02;
    @BindView(R.id.pc_feedback)
    LinearLayout pcFeedback;
    @BindView(R.id.pc_view_05)
    View pcView05;
    @BindView(R.id.pc_password_unlock)
    LinearLayout pcPasswordUnlock;

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;

    @BindView(R.id.pc_yhxy)
    LinearLayout pcYhxy;
    @BindView(R.id.pc_yszc)
    LinearLayout pcYszc;

    @BindView(R.id.pc_rl_title)
    RelativeLayout pcRlTitle;
    /**
     * Filled by loadHeadPortrait, and tapping it is routed to the same branch as the login text.
     */
    @BindView(R.id.pc_head_portrait)
    CircleImageView pcHeadPortrait;
    /**
     * Shows "登录/注册" when logged out, otherwise the nickname, phone number or app name chosen by
     * refreshLoginStatus.
     */
    @BindView(R.id.pc_login_status_tv)
    TextView pcLoginStatusTv;
    @BindView(R.id.pc_name)
    TextView pcName;
    @BindView(R.id.pc_tv_fy)
    TextView pcTvFy;
    @BindView(R.id.pc_cl01)
    ConstraintLayout pcCl01;

    @BindView(R.id.pc_calculator)
    LinearLayout pcCalculator;
    @BindView(R.id.pc_book_management)
    LinearLayout pcBookManagement;
    @BindView(R.id.pc_member_centre)
    LinearLayout pcMemberCentre;

    @BindView(R.id.pc_exchange_rate_conversion)
    LinearLayout pcExchangeRateConversion;
    @BindView(R.id.pc_oneclick_sharing)
    LinearLayout pcOneclickSharing;
    @BindView(R.id.pc_asset_management)
    LinearLayout pcAssetManagement;
    @BindView(R.id.pc_data_synchronization)
    LinearLayout pcDataSynchronization;
    @BindView(R.id.pc_invoice_generation)
    LinearLayout pcInvoiceGeneration;
    @BindView(R.id.pc_share_it)
    LinearLayout pcShareIt;

    @BindView(R.id.pc_view_06)
    View pcView06;
    @BindView(R.id.pc_export_file)
    LinearLayout pcExportFile;
    @BindView(R.id.pc_desktop_widget)
    LinearLayout pcDesktopWidget;

    @BindView(R.id.pc_fx)
    LinearLayout pcFx;


    /**
     * Looks in BitmapCache under the key "HeadPortrait" first, and asks the server only when
     * nothing is cached and a stored avatar file name exists. If the cache is empty and there is
     * no file name, the else branch still runs and passes a null bitmap with the default drawable
     * to ImageLoader. If the cache is empty, a name exists and the device is offline, nothing is
     * done and the view keeps whatever it showed before.
     */
    private void loadHeadPortrait() {
        Bitmap heading = BitmapCache.getBitmap(getActivity(),
                "HeadPortrait", null);
        if (heading == null && !TextUtils.isEmpty(AppPrefs.getInstance().getAvatarFile())) {
            if (CommonUtils.isNetworkConnected(getActivity())) {
                // Only onSuccess acts; the other three callbacks are empty. A failed request
                // therefore leaves the avatar as it was, and because nothing is cached, the next
                // call tries the network again.
                ApiClient.getInstance().getHeading(AppPrefs.getInstance().getAvatarFile(), new ResponseCallback<CommonValueBean<String>>() {
                    @Override
                    public void onSuccess(Response response, CommonValueBean<String> commonValueBean) {
                        DebugLog.logDebug("获取头像:" + commonValueBean.toString());
                        if (commonValueBean.issucc()) {
                            // The server sends the image as a Base64 string in data, which is
                            // decoded into a Bitmap here.
                            Bitmap bitmap = CommonUtils.decodeBase64Bitmap(
                                    commonValueBean.getData());
                            // Caching under the same key means later calls take the else branch
                            // and skip the request.
                            BitmapCache.putBitmap(getActivity(), "HeadPortrait", bitmap);
                            ImageLoader.loadBitmap(getActivity(), bitmap, R.mipmap.zx_head_portrait,
                                    pcHeadPortrait);
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {

                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }

                    @Override
                    public void onRequestBefore() {

                    }
                });
            }
        } else {
            ImageLoader.loadBitmap(getActivity(), heading, R.mipmap.zx_head_portrait, pcHeadPortrait);
        }
    }

    //客服弹窗
    private void showServiceDialog() {
        // Builds the support dialog from ccs_dialog with the dialog style, using the support
        // number from the update data when it has one.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.dialog);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.ccs_dialog, null);
        TextView qq = (TextView) dialogView.findViewById(R.id.ccs_qq);
        // Before the update data (or its contract) has arrived there is no number. If the number
        // is empty, the dialog keeps the text from its layout.
        String num = ConstantsBean.mUpdateBean == null || ConstantsBean.mUpdateBean.getContract() == null
                ? null : ConstantsBean.mUpdateBean.getContract().getNum();
        if (!TextUtils.isEmpty(num)) {
            qq.setText(num);
        }
        builder.setView(dialogView);
        builder.setCancelable(true);
        // show() returns the dialog, so the button listener set after it can close it.
        AlertDialog dialog = builder.show();
        dialogView.findViewById(R.id.css_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the click sound, opens the chat, then closes the dialog; the dialog closes
                // even when the chat app turns out to be missing.
                SoundManager.getInstance(activity).playBuling();

                openQqChat();

                dialog.dismiss();
            }
        });
    }

    //刷新状态
    private void refreshLoginStatus() {
        // A login way of 0 means logged out. The early return skips loadHeadPortrait, so a
        // logged-out user keeps the avatar that is already on screen.
        if (AppPrefs.getInstance().getWayLogin() == 0) {//说明未登陆
            //登录按钮文字
            pcLoginStatusTv.setText("登录/注册");
            return;
        } else {
            // Order of choice for the label: nickname, then phone number, then the app name when
            // both are empty.
            if (TextUtils.isEmpty(AppPrefs.getInstance().getNickname())) {
                if (TextUtils.isEmpty(AppPrefs.getInstance().getMobileNo())) {
                    pcLoginStatusTv.setText(R.string.app_name);
                } else {
                    pcLoginStatusTv.setText(AppPrefs.getInstance().getMobileNo());
                }
            } else {
                pcLoginStatusTv.setText(AppPrefs.getInstance().getNickname());
            }
            loadHeadPortrait();
        }
    }

    /**
     * Creates a main-looper Handler whose what codes 1002, 1003 and 1004 finish, advance or fail
     * an installer download, using the download fields declared further down.
     */
    public PersonalCenterFragment() {
        // 处理安装包下载的完成、进度与失败消息
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1002:
                        showToast("下载完成");
//                    关闭弹窗
                        if (downloadDialog != null) {
                            // Closes the progress dialog before the installer starts.
                            downloadDialog.dismiss();
                        }
//                    安装新版本  2、使用下载下来的文件路径，构建一个Intent，设置动作、数据地址，然后设置打开的意图标志。启动意图，打开文件实现安装过程。
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri;
                            intent.putExtra("name", "");
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
                                uri = FileProvider.getUriForFile(getActivity(),
                                        "com.fensazo.wangcai.fileprovider", apkFile);
                            } else {
                                uri = Uri.fromFile(apkFile);
                            }
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");//设置Uri和类型
                            // NEW_TASK lets the package installer start as its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            DebugLog.logDebug("安装失败：" + e.toString());
                            // When building or starting the install intent throws, the download
                            // URL is opened in a browser instead.
                            openUrl(newVersionBean.getDownurl());
                        }
                        break;
                    case 1003:   //更新进度条
                        if (downloadProgressBar != null) {
                            // Copies the current downloadProgress value onto the bar; the check
                            // skips the update when no bar is shown.
                            downloadProgressBar.setProgress(downloadProgress);
                        }
                        break;
                    case 1004:
                        showToast("下载失败，打开浏览器进行下载更新");
                        // On failure the browser gets the URL first, then the dialog closes.
                        openUrl(newVersionBean.getDownurl());
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }
                        break;
                }
            }
        };
    }

    /**
     * 跳转qq 会话框
     */
    private void openQqChat() {
        // getApplicationInfo throws NameNotFoundException when the chat package is not installed,
        // which lands in the catch and shows the install prompt instead of starting the intent.
        try {
            PackageManager packageManager = getActivity().getPackageManager();
            packageManager.getApplicationInfo("com.tencent.mobileqq", PackageManager.GET_UNINSTALLED_PACKAGES);
            // Same lookup as the dialog, but an empty number falls back to the QQ string resource
            // so the chat link always carries a number.
            String num = ConstantsBean.mUpdateBean == null || ConstantsBean.mUpdateBean.getContract() == null
                    ? null : ConstantsBean.mUpdateBean.getContract().getNum();
            if (TextUtils.isEmpty(num)) {
                num = getString(R.string.QQ);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + num + "&version=1"));//uin是发送过去的qq号码
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            showToast("请先安装QQ");
        }
    }

    /**
     * Opens url in any app that handles VIEW. A parsed Uri that is null, or a url that
     * UserUtils.isInvalidString rejects, gives an "地址无效" toast and no intent.
     */
    public void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        if (content_url != null) {
            if (UserUtils.isInvalidString(url)) {
                showToast("地址无效");
            } else {
                intent.setData(content_url);
                startActivity(intent);
            }
        } else {
            showToast("地址无效");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        // Views must be bound before refreshLoginStatus below writes to pcLoginStatusTv.
        unbinder = ButterKnife.bind(this, view);
        // Registration here is paired with unregister in onDestroyView, so events are delivered
        // only while the views are bound.
        EventBus.getDefault().register(this);

        // Goes through the switch list from the shared update data; a null bean or an empty list
        // skips the loop.
        UpdateBean updateBean = ConstantsBean.mUpdateBean;
        //我的开关
        if (updateBean != null) {
            List<Swt> swtList = updateBean.getSwt();
            if (swtList != null && swtList.size() > 0) {
                for (Swt swt : swtList) {
                    String swtCode = swt.getCode();
                    if ("S1990001".equals(swtCode)) {
                        swt.getVal1();
                    }
                    //                        一键分享
                    if ("S1990719".equals(swtCode) && swt.getVal1() == 1) {
                        String share_url = SdkConfigStore.getInstance().getConfig().getShare_url();
                        TextUtils.isEmpty(share_url);
                    }
                }
            }
        }
        refreshLoginStatus();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why updateVipViewsVisibility checks tv_myser
        // before using it.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Download state read by the Handler made in the constructor: the dialog to close, the
     * percentage for the bar, the bar itself, the version info whose download URL is the fallback,
     * and the file to install.
     */
    private AlertDialog downloadDialog;
    private int downloadProgress;
    private NumberProgressBar downloadProgressBar;

    private GetNewBean newVersionBean;
    private File apkFile;


    /**
     * Delivered on the main thread because both branches change views. Status 777 reloads only the
     * avatar, status 555 redraws the login text and avatar, and a null event or any other status
     * does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSSMessage(SSMessageBean event) {
        if (event != null) {
            if (event.getStatus() == 777) {
                loadHeadPortrait();
            } else if (event.getStatus() == 555) {//刷新状态
                refreshLoginStatus();
            }
        }
    }

    /**
     * A single click handler for every listed id. Most branches play the click sound and then open
     * a screen. Entries gated by ConstantsBean.isVipOutOffTime open their screen only when it
     * returns false; otherwise MemberDialogHelper shows the membership dialog. Ids with no case,
     * such as pc_email, reach default and do nothing.
     */
    @OnClick({R.id.pc_calculator, R.id.pc_book_management, R.id.pc_member_centre,
            R.id.pc_exchange_rate_conversion, R.id.pc_oneclick_sharing,
            R.id.pc_asset_management, R.id.pc_data_synchronization, R.id.pc_email, R.id.pc_invoice_generation,
            R.id.pc_head_portrait, R.id.pc_feedback, R.id.pc_export_file,
            R.id.pc_sound_switch, R.id.pc_on_app, R.id.pc_update, R.id.pc_customer_service,
            R.id.pc_password_unlock,
            R.id.pc_desktop_widget, R.id.pc_login_status_tv, R.id.pc_yhxy, R.id.pc_yszc, R.id.pc_login_out})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.pc_calculator:
                SoundManager.getInstance(getActivity()).playBuling();
                openActivity(CalculatorActivity.class);
                break;
            case R.id.pc_book_management:
                SoundManager.getInstance(getActivity()).playBuling();
                openActivity(BookManagementActivity.class);
                break;
            case R.id.pc_exchange_rate_conversion:
                SoundManager.getInstance(getActivity()).playBuling();
                if (!ConstantsBean.isVipOutOffTime()) {
                    openActivity(ExchangeRateCalculatorActivity.class);
                } else {
                    MemberDialogHelper.showMemberDialog(activity);
                }
                break;
            case R.id.pc_oneclick_sharing:
                // Shares the share_url from the SDK config with an empty title, and this branch
                // plays no click sound.
                String share_url = SdkConfigStore.getInstance().getConfig().getShare_url();
                ShareUtils.shareUrl(getActivity(), "", share_url);
                break;
            case R.id.pc_member_centre:
                SoundManager.getInstance(getActivity()).playBuling();
                openActivity(MemberCentreActivity.class);
                break;
            case R.id.pc_asset_management:
                SoundManager.getInstance(getActivity()).playBuling();
                if (!ConstantsBean.isVipOutOffTime()) {
                    openActivity(AssetStewardActivity.class);
                } else {
                    MemberDialogHelper.showMemberDialog(activity);
                }
                break;
            case R.id.pc_data_synchronization:

                SoundManager.getInstance(getActivity()).playBuling();
                if (!ConstantsBean.isVipOutOffTime()) {
                    openActivity(SynchronousDataActviity.class);
                } else {
                    MemberDialogHelper.showMemberDialog(activity);
                }
                break;
            case R.id.pc_invoice_generation://发票生成
                SoundManager.getInstance(getActivity()).playBuling();
                if (!ConstantsBean.isVipOutOffTime()) {
                    openActivity(InvoiceAssistantActivity.class);
                } else {
                    MemberDialogHelper.showMemberDialog(activity);
                }
                break;


            // Logging out only sets the login way to 0; the user is then sent to LogInActivity and
            // the host activity is finished so Back cannot return to this tab.
            case R.id.pc_login_out:
                if (AppPrefs.getInstance().getWayLogin() == 0) {//说明未登陆
                    ToastUtils.showShortToast("您还未登录");
                } else {
                    //清除登录状态
                    AppPrefs.getInstance().setWayLogin(0);
                    //                        跳转登录
                    startActivity(new Intent(requireActivity(), LogInActivity.class));
                    requireActivity().finish();
                }
                break;
            case R.id.pc_feedback://反馈
                SoundManager.getInstance(getActivity()).playBuling();
                openActivity(FeedbackListActivity.class);
                break;
            case R.id.pc_export_file:
                SoundManager.getInstance(getActivity()).playBuling();
                if (!ConstantsBean.isVipOutOffTime()) {
                    openActivity(ExportDataActivity.class);
                } else {
                    MemberDialogHelper.showMemberDialog(activity);
                }
                break;
            case R.id.pc_password_unlock://密码解锁
                SoundManager.getInstance(getActivity()).playBuling();
                if (!ConstantsBean.isVipOutOffTime()) {
                    openActivity(PasswordUnlockActivity.class);
                } else {
                    MemberDialogHelper.showMemberDialog(activity);
                }
                break;
            case R.id.pc_desktop_widget:
                //桌面小组件
                SoundManager.getInstance(getActivity()).playBuling();
                openActivity(DesktopWidgetDescriptionActivity.class);
                break;
            case R.id.pc_on_app://关于App
                SoundManager.getInstance(getActivity()).playBuling();
                openActivity(AboutActivity.class);
                break;

            case R.id.pc_update://检查更新
                // Shows a fixed "no update" toast and makes no network request.
                Toast.makeText(requireActivity(), "当前未发现可更新版本！", Toast.LENGTH_LONG).show();
                break;
            case R.id.pc_yhxy://用户协议
                SoundManager.getInstance(getActivity()).playBuling();
                // BrowserUsActivity receives the page to load in the "URL" extra and its title in
                // "name"; the privacy-policy branch below does the same with its own page.
                Intent intent = new Intent(getActivity(), BrowserUsActivity.class);
                intent.putExtra("URL",
                        "http://cdn.web.example/app/user_agreement.html");
                intent.putExtra("name", "用户协议");
                startActivity(intent);
                break;
            case R.id.pc_yszc://隐私政策
                SoundManager.getInstance(getActivity()).playBuling();
                Intent intentyszc = new Intent(getActivity(), BrowserUsActivity.class);
                intentyszc.putExtra("URL",
                        "http://cdn.web.example/app/privacy_policy.html");
                intentyszc.putExtra("name", "隐私政策");
                startActivity(intentyszc);
                break;
            case R.id.pc_sound_switch: //声音开关
                SoundManager.getInstance(getActivity()).playBuling();
                openActivity(SettingNewActivitu.class);
                break;
            case R.id.pc_head_portrait: //头像
            case R.id.pc_login_status_tv: //昵称文字
                SoundManager.getInstance(getActivity()).playBuling();
                // Acts only when logged out: it finishes every activity on the stack, opens the
                // login screen and finishes the host. A logged-in user hears the click sound and
                // nothing else happens.
                if (AppPrefs.getInstance().getWayLogin() == 0) {//说明未登陆
                    ActivityStack.finishAll();
                    openActivity(LogInActivity.class);
                    getActivity().finish();
                }
                break;
            case R.id.pc_customer_service:
                SoundManager.getInstance(getActivity()).playBuling();
                showServiceDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Shows the three views when the stored open flag equals "1" and hides them for any other
     * value. The tv_myser null check covers a call made while the views are unbound, and in that
     * case nothing is changed.
     */
    public void updateVipViewsVisibility() {
        if (AppPrefs.getInstance().getIsOpen().equals("1")) {
            if (tv_myser == null) {
                return;
            }
            tv_myser.setVisibility(View.VISIBLE);
            ll_02.setVisibility(View.VISIBLE);
            ll_01.setVisibility(View.VISIBLE);
        } else {
            if (tv_myser == null) {
                return;
            }
            tv_myser.setVisibility(View.GONE);
            ll_02.setVisibility(View.GONE);
            ll_01.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on each resume, so a change to the stored flag made on another screen shows
        // up when the user returns to this tab.
        updateVipViewsVisibility();
    }
}
