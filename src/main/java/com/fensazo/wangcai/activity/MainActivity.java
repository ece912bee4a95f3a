/*
 * Hosts the app's main screen, which swaps a bill tab and a personal-center tab in one frame
 * through hide/show fragment transactions. During initView it registers with EventBus, starts
 * SynchronizeService and loads account books from the server. If the server returns books they are
 * stored locally; if it returns none, a default type-1 book is created. On those success paths,
 * and when offline, saveBookInfo picks a default book id and posts a status-888 event, which
 * onSSMessage in this same activity answers by showing the bill tab. onResume refreshes an
 * open-status flag, a scan result can join a shared book, and back must be pressed twice to exit.
 */
package com.fensazo.wangcai.activity;

import app.sdk.library.core.callback.ResponseCallback;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api.ApiClient;
import app.scan.ScanIntegrator;
import app.scan.ScanResult;

import com.bill.jn.nm.R;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsManager;
import com.fensazo.wangcai.bean.AuthBean;
import com.fensazo.wangcai.bean.BookBeanEA;
import com.fensazo.wangcai.bean.BookHttpBean;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.bean.SSMessageBean;
import com.fensazo.wangcai.fragment.main.BillFragment;
import com.fensazo.wangcai.fragment.main.PersonalCenterFragment;
import com.fensazo.wangcai.service.SynchronizeService;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BookDataManager.BookRepository;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.utils.HttpManager;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.LoadingDialog;
import com.fensazo.wangcai.widget.YszcHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.main_frame_content)
    FrameLayout mainFrameContent;
    @BindView(R.id.main_image_bill)
    ImageView mainImageBill;
    @BindView(R.id.main_tv_bill)
    TextView mainTvBill;
    @BindView(R.id.main_layout_bill)
    LinearLayout mainLayoutBill;
    @BindView(R.id.main_image_write_note)
    ImageView mainImageWriteNote;
    @BindView(R.id.main_image_personal_center)
    ImageView mainImagePersonalCenter;
    @BindView(R.id.main_tv_personal_center)
    TextView mainTvPersonalCenter;
    @BindView(R.id.main_layout_personal_center)
    LinearLayout mainLayoutPersonalCenter;
    @BindView(R.id.main_frame_frameMenu)
    LinearLayout mainFrameFrameMenu;
    @BindView(R.id.yszc_bg)
    View yszcBg;

    @BindView(R.id.main_image_cl)
    ConstraintLayout mainImageCl;
    // 上次按返回键的时间
    private long lastBackPressTime = 0L;
    /**
     * Both fragments are built once in initView and reused; switching tabs hides and shows them
     * rather than recreating them.
     */
    private BillFragment billFragment;
    private PersonalCenterFragment personalCenterFragment;
    private FragmentManager fragmentManager;

    /**
     * setContentView must run before ButterKnife.bind so the bound views exist. Registering with
     * EventBus before initAccountBook matters because the offline path posts the 888 event
     * synchronously. The fragment tag is the class name, which switchFragment later looks up to
     * avoid adding a fragment twice.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        startService(new Intent(this, SynchronizeService.class));
        initAccountBook();
        billFragment = new BillFragment();
        personalCenterFragment = new PersonalCenterFragment();
        currentFragment = billFragment;
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.main_frame_content,
                currentFragment, currentFragment.getClass().getName());
        // Unlike commit, this does not throw if the activity's state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 获取上线状态
     */
    public void fetchOpenStatus() {
        // Runs on every onResume. Only a response code of "0" stores the open status and refreshes
        // the VIP views; errors and failures are ignored and no loading dialog is shown.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("app", "7");
        HttpManager.getInstance().post(app.sdk.library.core.context.AppContext.serverUrl("http://dev.server.example/ka/re/re/getPs.do"), paramsMap, new ResponseCallback<AuthBean>() {
            @Override
            public void onSuccess(Response response, AuthBean authBean) {
                if (authBean.getCode().equals("0")) {
                    AppPrefs.getInstance().setIsOpen(authBean.getData().getOpenStatus());
                    // The fragment is created in initView, and this callback can arrive before
                    // that.
                    if (personalCenterFragment != null) {
                        personalCenterFragment.updateVipViewsVisibility();
                    }
                }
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
        }, "");
    }

    /**
     * A null intent skips parsing entirely, so cancelled results with no data do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 获取解析结果
        ScanResult result = intent == null ? null : ScanIntegrator.parseResult(requestCode, resultCode, intent);
        // 对结果进行相应的处理
        if (result != null && result.getContents() != null) {
            // 扫描成功
            String contents = result.getContents();
            // Keeps everything after the first '&': "abc&xyz" gives "xyz". With no '&', indexOf
            // returns -1, so the offset becomes 0 and the whole string is used.
            String info = contents.substring(contents.indexOf("&") + 1);
            // The network check shows its own toast when offline; the raw contents are still
            // logged below either way.
            if (CommonUtils.isNetworkAvailableWithToast(this)) {
                // The loading dialog is shown in onRequestBefore and dismissed in each of the
                // other three callbacks.
                ApiClient.getInstance().joinBookMember(info, new ResponseCallback<CommonValueBean>() {
                    @Override
                    public void onSuccess(Response response, CommonValueBean commonValueBean) {
                        LoadingDialog.dismiss();
                        DebugLog.logDebug("加入共享账本:" + commonValueBean.toString());
                        if (commonValueBean.issucc()) {
                            showToast("成功加入");
                            // Reloads every book so the newly joined shared book is saved locally
                            // and saveBookInfo runs again.
                            initAccountBook();
                        } else {
                            // Code "0x1002" gets a fixed re-login message; any other failure shows
                            // the server's own message.
                            if (commonValueBean.getCode().equals("0x1002")) {
                                showToast("登录信息失效,请重新登录");
                            } else {
                                showToast(commonValueBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(MainActivity.this);
                    }
                });
            }

            DebugLog.logDebug(contents);
        }
    }

    /**
     * Needs the network; offline it falls back to saveBookInfo over whatever books are already
     * stored locally.
     */
    private void initAccountBook() {
        if (CommonUtils.isNetworkAvailableWithToast(this)) {
            ApiClient.getInstance().getAllAccountBooks(new ResponseCallback<CommonValueBean<List<BookHttpBean>>>() {
                @Override
                public void onSuccess(Response response, CommonValueBean<List<BookHttpBean>> listCommonValueBean) {
                    LoadingDialog.dismiss();
                    DebugLog.logDebug("所有账本数据:" + listCommonValueBean.toString());
                    if (listCommonValueBean.issucc()) {
                        List<BookHttpBean> bookBeans = listCommonValueBean.getData();
                        // A non-empty list is saved as is; a null or empty list means the user has
                        // no book yet, so a default one is created.
                        if (bookBeans != null && bookBeans.size() > 0) {
                            BookRepository.saveBooks(bookBeans);
                            saveBookInfo();
                        } else {
                            String bookName = "个人账本";
                            int bookType = 1;
                            // This nested request has its own onRequestBefore, so the dialog the
                            // outer onSuccess just dismissed is shown again for the create call.
                            ApiClient.getInstance().createAccountBook(bookName, bookType, new ResponseCallback<CommonValueBean>() {
                                @Override
                                public void onSuccess(Response response, CommonValueBean commonValueBean) {
                                    LoadingDialog.dismiss();
                                    DebugLog.logDebug("创建账本:" + commonValueBean.toString());
                                    if (commonValueBean.issucc()) {
                                        // The new book's id is read from the response's code
                                        // field. It is parsed to a long for the local record and
                                        // stored as the same string in prefs.
                                        BookRepository.saveBook(Long.parseLong(commonValueBean.getCode()), bookName, bookType);
                                        // The book id is set here, before saveBookInfo, so
                                        // saveBookInfo's "empty or 0" check leaves it unchanged.
                                        AppPrefs.getInstance().setFirstOpen(true);
                                        AppPrefs.getInstance().setBookId(commonValueBean.getCode());
                                        AppPrefs.getInstance().setBookType(1);
                                        saveBookInfo();
                                    } else {

                                        if (commonValueBean.getCode().equals("0x1002")) {
                                            showToast("登录信息失效,请重新登录");
                                        } else {
                                            showToast(commonValueBean.getMsg());
                                        }
                                    }
                                }

                                @Override
                                public void onError(Response response, int errorCode, Exception e) {
                                    // Unlike the outer request, a failed create tells the user
                                    // with a toast instead of only closing the dialog.
                                    showToast("初始化账本失败");
                                    DebugLog.logDebug("创建账本:" + e.toString());
                                    LoadingDialog.dismiss();
                                }

                                @Override
                                public void onFailure(Request request, Exception e) {
                                    showToast("初始化账本失败");
                                    DebugLog.logDebug("创建账本:" + e.toString());
                                    LoadingDialog.dismiss();
                                }


                                @Override
                                public void onRequestBefore() {
                                    LoadingDialog.show(MainActivity.this);
                                }
                            });
                        }
                    } else {

                        if (listCommonValueBean.getCode().equals("0x1002")) {
                            showToast("登录信息失效,请重新登录");
                        } else {
                            showToast(listCommonValueBean.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    LoadingDialog.dismiss();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dismiss();
                }


                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(MainActivity.this);
                }
            });
        } else {
            // Still posts the 888 event through saveBookInfo, so the bill tab is shown even
            // without a server refresh.
            saveBookInfo();
            showToast("当前网络不可用，初始化账本需要网络");
        }
    }

    /**
     * Starts as null and is set to billFragment in initView before any tab switch can run.
     */
    private Fragment currentFragment = null;

    /**
     * 0 is the bill tab and 1 the personal center; it starts at 0 to match the fragment added in
     * initView, so the first showBillTab call does nothing.
     */
    private int currentTab = 0;

    /**
     * Returns an uncommitted transaction; the caller chooses how to commit. The first visit adds
     * the target and hides the current fragment; later visits only hide and show. The else branch
     * needs currentFragment to be non-null, which initView ensures.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both checks are needed: a fragment can be unattached as an instance yet have a fragment
        // with the same class-name tag already in the manager, and that case takes the hide/show
        // branch.
        if (!targetFragment.isAdded() && fragmentManager.findFragmentByTag(targetFragment.getClass().getName()) == null) {

            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }

            transaction.add(R.id.main_frame_content,
                    targetFragment, targetFragment.getClass().getName());

        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        // This is updated before commit, so it reflects the target even though the transaction has
        // not run yet.
        currentFragment = targetFragment;
        return transaction;
    }

    /**
     * Both tab taps play a sound and hide yszcBg before switching. Tapping main_image_cl opens
     * WriteNoteActivity only after the stored "is_confirm_user_agreement" flag is true; otherwise
     * it just hides yszcBg.
     */
    @OnClick({R.id.main_layout_bill, R.id.main_layout_personal_center, R.id.yszc_bg, R.id.main_image_cl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_layout_bill:
                SoundManager.getInstance(MainActivity.this).playBuling();
                YszcHelper.hide(this, yszcBg);
                showBillTab();
                break;
            case R.id.main_layout_personal_center:
                SoundManager.getInstance(MainActivity.this).playBuling();
                YszcHelper.hide(this, yszcBg);
                showPersonalCenterTab();
                break;
            case R.id.yszc_bg:
                YszcHelper.hide(this, yszcBg);

                break;
            case R.id.main_image_cl:
                SoundManager.getInstance(MainActivity.this).playBuling();
                boolean isConfirmPrivacyPolicy = PrefsManager.getInstance().getBoolean("is_confirm_user_agreement", false);
                if (isConfirmPrivacyPolicy) {
                    startActivity(WriteNoteActivity.class);
                } else {
                    YszcHelper.hide(this, yszcBg);
                }
                break;
        }
    }

    private void showBillTab() {
        // The guard makes repeated taps and repeated 888/999 events no-ops while the bill tab is
        // already showing.
        if (currentTab != 0) {
            currentTab = 0;
            // Also reached from onSSMessage, so it commits allowing state loss, whereas
            // showPersonalCenterTab uses a plain commit.
            switchFragment(billFragment).commitAllowingStateLoss();
            mainTvBill.setTextColor(getResources().getColor(R.color.themeColor));
            mainTvPersonalCenter.setTextColor(getResources().getColor(R.color.gray));
            mainImageBill.setImageResource(R.mipmap.ea_bill_b);
            mainImagePersonalCenter.setImageResource(R.mipmap.ea_personal_center_a);
        }
    }

    private void showPersonalCenterTab() {
        if (currentTab != 1) {
            currentTab = 1;
            // A plain commit throws IllegalStateException if it runs after the activity's state
            // has been saved.
            switchFragment(personalCenterFragment).commit();
            mainTvBill.setTextColor(getResources().getColor(R.color.gray));
            mainTvPersonalCenter.setTextColor(getResources().getColor(R.color.themeColor));

            mainImageBill.setImageResource(R.mipmap.ea_bill_a);
            mainImagePersonalCenter.setImageResource(R.mipmap.ea_personal_center_b);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView adds its own fragments on every create, so saved ones are not restored under them.
        super.onCreate(null);
        ButterKnife.bind(this);
    }

    /**
     * Chooses a default book only when the stored id is empty or "0", taking the first type-1 book
     * and using its timestamp as the id. The 888 event is posted whether or not anything changed,
     * which leads onSSMessage to show the bill tab.
     */
    private void saveBookInfo() {
        List<BookBeanEA> bookBeans = BookRepository.getBooksByType(1);
        String bookId = AppPrefs.getInstance().getBookId();
        if (TextUtils.isEmpty(bookId) || "0".equals(bookId)) {
            if (bookBeans != null && bookBeans.size() > 0) {
                AppPrefs.getInstance().setBookId(bookBeans.get(0).getBook_timestamp() + "");
                AppPrefs.getInstance().setBookType(bookBeans.get(0).getBook_type());
            }
        }
        // Received by onSSMessage in this activity, since it registered in initView.
        EventBus.getDefault().post(new SSMessageBean(888));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Example: with lastBackPressTime at 0, a press at 10000 ms gives a gap of 10000 > 2000, so
     * the prompt shows and 10000 is stored. A second press at 11500 ms gives a gap of 1500, so the
     * activity finishes. The first press also broadcasts an app-widget update.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();

                Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                sendBroadcast(intent);

            } else {
                finish();
            }
            // Both branches consume the back key, so the default back handling never runs; other
            // keys go to super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the open status on every resume, not just the first.
        fetchOpenStatus();
        YszcHelper.hide(this, yszcBg);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where the tab switch and view updates
     * must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSSMessage(SSMessageBean messageBean) {
        // Reacts to status 888, which saveBookInfo posts, or 999; any other status is ignored.
        if (messageBean != null && (messageBean.getStatus() == 999 || messageBean.getStatus() == 888)) {
            showBillTab();
        }
    }
}
