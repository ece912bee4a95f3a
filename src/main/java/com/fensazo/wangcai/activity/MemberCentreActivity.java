/*
 * Shows the member centre screen: the user's display name, VIP status with days remaining, a head
 * portrait, and a goods list taken from the cached update data. Payment results arrive either as a
 * Handler message carrying a result map or as a MessageWXZF event. A success on either path calls
 * loadUpdateData, which stores fresh VIP state in ConstantsBean and AppConfigStore and then
 * re-runs refreshUserInfo. initView must run first: it binds the views, registers with EventBus
 * (undone in onDestroy), and creates the adapter before the first refresh. Selecting a goods item
 * or pressing the exchange button reaches handleGdsClick, which only shows a toast.
 */
package com.fensazo.wangcai.activity;

import app.ui.adapter.GoodsAdapter;
import app.net.api.ApiClient;
import app.sdk.library.core.callback.ResponseCallback;

import com.fensazo.wangcai.utils.AppConfigStore;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BitmapCache;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.utils.ImageLoader;
import com.fensazo.wangcai.utils.SoundManager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.PayResult;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.bean.ConstantsBean;
import com.fensazo.wangcai.bean.MessageWXZF;
import com.fensazo.wangcai.bean.SSMessageBean;
import com.fensazo.wangcai.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberCentreActivity extends BaseActivity {

    @BindView(R.id.mc_iv_return)
    ImageView mcIvReturn;
    @BindView(R.id.mc_rl_title)
    RelativeLayout mcRlTitle;
    @BindView(R.id.pc_head_portrait)
    CircleImageView pcHeadPortrait;
    @BindView(R.id.pc_login_status_tv)
    TextView pcLoginStatusTv;
    @BindView(R.id.pc_login_status_tv2)
    TextView pcLoginStatusTv2;
    @BindView(R.id.pc_login_status)
    LinearLayout pcLoginStatus;
    @BindView(R.id.mc_immediately)
    Button mcImmediately;
    @BindView(R.id.mc_get_right_now)
    Button mcGetRightNow;
    @BindView(R.id.mc_cl)
    ConstraintLayout mcCl;
    /**
     * Created in initView. refreshUserInfo pushes the goods list into it, so it must exist before
     * any refresh.
     */
    private GoodsAdapter adapter;
    /**
     * Cleared and refilled from ConstantsBean.mUpdateBean on every refresh, then reversed, so its
     * first element is the last item the server returned.
     */
    private List<Gds> gdsList = new ArrayList<>();
    /**
     * Set either to the first goods item after a refresh or by an adapter selection. The exchange
     * button reads it, and a null value there shows the failure toast.
     */
    private Gds selectedGds;
    @BindView(R.id.jm_recycler_view)
    RecyclerView jmRecyclerView;
    @BindView(R.id.mc_ll)
    ConstraintLayout mcLl;
    @BindView(R.id.mc_rl_name)
    TextView mcRlName;
    @BindView(R.id.mc_status)
    ImageView mcStatus;
    @BindView(R.id.mc_ll01)
    LinearLayout mcLl01;
    @BindView(R.id.mc_view)
    View mcView;
    @BindView(R.id.mc_ll02)
    LinearLayout mcLl02;
    @BindView(R.id.mc_view01)
    View mcView01;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity. Every
     * message sent here must carry a Map in obj, because the map is wrapped in PayResult before
     * msg.what is checked, and only what == 1 is acted on.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // The status string is first mapped to a small int, then the int picks a toast. For
            // example, "6001" becomes 4 and shows "已取消支付". "8000" and "6004" both show the
            // processing toast. An unknown string stays -1 and falls to the generic "支付失败".
            int wx_status = -1;
            // 判断resultStatus 为9000则代表支付成功
            if (msg.what == 1) {
                DebugLog.logDebug("PayResult: " + payResult.toString());
                switch (resultStatus) {
                    case "9000":
                        wx_status = 0;
                        break;
                    case "8000":
                        wx_status = 1;
                        break;
                    case "4000":
                        wx_status = 2;
                        break;
                    case "5000":
                        wx_status = 3;
                        break;
                    case "6001":
                        wx_status = 4;
                        break;
                    case "6002":
                        wx_status = 5;
                        break;
                    case "6004":
                        wx_status = 6;
                        break;
                    default:
                        wx_status = -1;
                        break;
                }
                switch (wx_status) {
                    case 0:
                        // Only status 0 reloads the server data, and that reload is what updates
                        // the VIP text on screen.
                        loadUpdateData();
                        showToast("支付成功");
                        break;
                    case 1:
                    case 6:
                        showToast("正在处理中");
                        break;
                    case 2:
                        showToast("订单支付失败");
                        break;
                    case 3:
                        showToast("重复请求");
                        break;
                    case 4:
                        showToast("已取消支付");
                        break;
                    case 5:
                        showToast("网络连接出错");
                        break;
                    default:
                        showToast("支付失败");
                        break;
                }

            }
        }
    };

    /**
     * Fetches update data through ApiClient.checkUpdate. On success it posts SSMessageBean(555) to
     * other subscribers, overwrites the global fields in ConstantsBean, persists the VIP expiry
     * under "vip_date" and the expired flag under "vip_is_out", and then redraws this screen. Both
     * failure callbacks only log, so the screen keeps its previous values.
     */
    private void loadUpdateData() {
        ApiClient.getInstance().checkUpdate(new ResponseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, UpdateBean mUpdateBean) {
                DebugLog.logDebug("更新数据:" + mUpdateBean.toString());
                EventBus.getDefault().post(new SSMessageBean(555));
                ConstantsBean.mUpdateBean = mUpdateBean;
                // getVip() is dereferenced here and on the next three lines, so a response without
                // a vip object ends in an exception inside the callback.
                ConstantsBean.mVip = mUpdateBean.getVip();
                ConstantsBean.vip = mUpdateBean.getVip().isIsout();
                AppConfigStore.getInstance(MemberCentreActivity.this).putString("vip_date", mUpdateBean.getVip().getTime());
                AppConfigStore.getInstance(MemberCentreActivity.this).putBoolean("vip_is_out", mUpdateBean.getVip().isIsout());
                refreshUserInfo();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                DebugLog.logDebug("更新数据失败:" + response.body().toString() + "\nerrorCode: " + errorCode + "\nError: " + e.toString());
            }

            @Override
            public void onFailure(Request request, Exception e) {
                DebugLog.logDebug("更新数据失败:" + request.toString() + "\nError: " + e.toString());


            }
        });
    }

    /**
     * The name falls back from nickname to mobile number to the app name. ConstantsBean.mVip is
     * dereferenced without a null check, and adapter must already exist, so this may only run
     * after initView has created it.
     */
    private void refreshUserInfo() {
        if (TextUtils.isEmpty(AppPrefs.getInstance().getNickname())) {
            if (TextUtils.isEmpty(AppPrefs.getInstance().getMobileNo())) {
                pcLoginStatusTv.setText(R.string.app_name);
            } else {
                pcLoginStatusTv.setText(AppPrefs.getInstance().getMobileNo());
            }
        } else {
            pcLoginStatusTv.setText(AppPrefs.getInstance().getNickname());
        }
        //日期
        if (!ConstantsBean.mVip.isIsout()) {
            try {
                String vip_date = ConstantsBean.mVip.getTime();
                if (!TextUtils.isEmpty(vip_date)) {
                    Date date = CommonUtils.parseDateWithFormat(vip_date, "yyyy-MM-dd");
                    int dayNum = CommonUtils.getDaysBetween(CommonUtils.getNow(), date);
                    pcLoginStatusTv2.setText("会员到期时间：" + dayNum + "天");
                }
            } catch (Exception e) {
                DebugLog.logDebug("MemberCentreActivity出现错误：" + e.toString());
            }
        } else {
            pcLoginStatusTv2.setText("未开通Vip");
        }
        // With no cached update data, the goods list and the current selection are left as they
        // were.
        if (ConstantsBean.mUpdateBean != null) {
            gdsList.clear();
            gdsList.addAll(ConstantsBean.mUpdateBean.getGds());
            // When the server sends no goods, the list ends up empty and neither selectedGds nor
            // the adapter is updated.
            if (gdsList != null && gdsList.size() > 0) {
                //有一些数据， 默认选中第一个
                Collections.reverse(gdsList);
                selectedGds = gdsList.get(0);
                adapter.setGoods(gdsList);
            }
        }
        loadHeadPortrait();
    }

    /**
     * The argument is ignored. Every call path ends in the same toast.
     */
    private void handleGdsClick(final Gds gds) {
        showToast("功能为开放！");
    }

    /**
     * Looks in the bitmap cache under the key "HeadPortrait" first. On a miss with a stored avatar
     * file name and a live network, it downloads a base64 string, decodes it, caches it and shows
     * it. On a miss with no avatar file name, the else branch passes a null bitmap, so the default
     * portrait appears. On a miss with an avatar name but no network, nothing is drawn.
     */
    private void loadHeadPortrait() {
        Bitmap bitmap = BitmapCache.getBitmap(this, "HeadPortrait", null);
        if (bitmap == null && !TextUtils.isEmpty(AppPrefs.getInstance().getAvatarFile())) {
            //网络获取
            if (CommonUtils.isNetworkConnected(MemberCentreActivity.this)) {
                ApiClient.getInstance().getHeading(AppPrefs.getInstance().getAvatarFile(), new ResponseCallback<CommonValueBean<String>>() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onSuccess(Response response, CommonValueBean<String> bean) {
                        DebugLog.logDebug("获取头像:" + bean.toString());
                        if (bean.issucc()) {
                            String value = bean.getData();
                            Bitmap bitmap = CommonUtils.decodeBase64Bitmap(value);
                            // Caching the decoded bitmap lets later visits take the local branch
                            // without a network call.
                            BitmapCache.putBitmap(MemberCentreActivity.this, "HeadPortrait", bitmap);
                            ImageLoader.loadBitmap(MemberCentreActivity.this, bitmap, R.mipmap.zx_head_portrait, pcHeadPortrait);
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
        } else {
            //本地读取的，没有时用默认头像
            ImageLoader.loadBitmap(MemberCentreActivity.this, bitmap, R.mipmap.zx_head_portrait, pcHeadPortrait);
        }
    }

    /**
     * Order matters here: the layout must be set before ButterKnife binds, the views must be bound
     * before they are touched, and the adapter must exist before refreshUserInfo runs.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_member_centre);
        ButterKnife.bind(this);
        // Registration lets onGetMessage receive payment events. It is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);

        //设置RecyclerView 布局方式，此处为线性布局
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MemberCentreActivity.this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        jmRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new GoodsAdapter(MemberCentreActivity.this, jmRecyclerView);
        jmRecyclerView.setAdapter(adapter);
        adapter.setOnGoodsSelectedListener(new GoodsAdapter.OnGoodsSelectedListener() {
            @Override
            public void onGoodsSelected(Gds gds) {
                selectedGds = gds;
                try {
                    if (selectedGds != null) {
                        handleGdsClick(gds);
                    } else {
                        showToast("功能为开放！");
                    }
                } catch (Exception e) {
                    showToast("功能为开放！");
                }
            }
        });
        //控制
        if (ConstantsBean.mUpdateBean != null) {
            List<Swt> arrayList = ConstantsBean.mUpdateBean.getSwt();
            if (arrayList != null && arrayList.size() > 0) {
                for (Swt swt : arrayList) {
                    if ("分享".equals(swt.getName())) {
                        mcLl02.setVisibility(swt.getVal1() == 0 ? View.GONE : View.VISIBLE);
                        mcView01.setVisibility(swt.getVal1() == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }
        }
        // Called last because it needs both the adapter and the bound views.
        refreshUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. A result of 888 is the only value treated as success and
     * triggers a reload; any other value is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWXZF mMessageWXZF) {
        if (mMessageWXZF != null) {
            if (mMessageWXZF.getResult() == 888) {
                DebugLog.logDebug("微信支付成功");
                //成功
                loadUpdateData();
            } else {
                DebugLog.logDebug("微信支付失败");
            }
        }
    }


    /**
     * All four bound clicks play a sound first. Return and "get right now" both just close the
     * screen, the exchange button acts on selectedGds, and the status icon toggles the collapsible
     * section.
     */
    @OnClick({R.id.mc_iv_return, R.id.mc_immediately, R.id.mc_get_right_now, R.id.mc_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mc_iv_return:
            case R.id.mc_get_right_now:
                SoundManager.getInstance(this).playBuling();
                finish();
                break;
            case R.id.mc_immediately: // 立即兑换
                SoundManager.getInstance(this).playBuling();
                try {
                    if (selectedGds != null) {
                        handleGdsClick(selectedGds);
                    } else {
                        showToast("支付失败");
                    }
                } catch (Exception e) {
                    showToast("支付失败");
                }
                break;
            case R.id.mc_status: // 转换状态
                SoundManager.getInstance(this).playBuling();
                // GONE becomes VISIBLE with the pull-up icon. Any other visibility, including
                // INVISIBLE, becomes GONE with the drop-down icon.
                if (mcLl01.getVisibility() == View.GONE) {
                    mcLl01.setVisibility(View.VISIBLE);
                    mcView.setVisibility(View.VISIBLE);
                    mcStatus.setImageResource(R.mipmap.hy_pull_up);
                } else {
                    mcLl01.setVisibility(View.GONE);
                    mcView.setVisibility(View.GONE);
                    mcStatus.setImageResource(R.mipmap.hy_drop_down);
                }
                break;
        }
    }
}
