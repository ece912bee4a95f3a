/*
 * Shows one service record, fetched by the id passed in the "data" extra, as a time, a status
 * label, a type, a title, a description, a three-column image grid and a reply list. initView sets
 * the layout, binds the views and builds both adapters, then reads the id and starts loadDetail,
 * whose success posts showDetail to the main thread. The bottom button opens SuRebackActivity with
 * the same id under request code 121, and a RESULT_OK return triggers a reload. The end button
 * calls endService, which on success returns RESULT_OK to the caller and closes the screen. Each
 * request shows LoadingDialog before it starts and dismisses it on success, error or failure.
 */
package com.fensazo.wangcai.activity;

import app.lib.recycler.adapter.base.BaseBeanAdapter;
import app.sdk.library.core.callback.ResponseCallback;
import app.net.api.ApiClient;
import app.ui.adapter.ImageChooseAdapter;
import app.ui.adapter.ReplyAdapter;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceDetailBean;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.LoadingDialog;
import com.fensazo.wangcai.feed.SuRebackActivity;

import java.util.Collections;

import okhttp3.Request;
import okhttp3.Response;

public class SuDetailsActivity extends BaseActivity {
    /**
     * -1 means no id was passed. initData skips loading in that case, and the id is passed on as
     * is to SuRebackActivity and endService.
     */
    private int serviceId = -1;
    @BindView(R.id.sd_name)
    TextView sdName;
    @BindView(R.id.sd_return)
    ImageView sdReturn;
    @BindView(R.id.sd_end)
    TextView sdEnd;
    @BindView(R.id.sd_title)
    RelativeLayout sdTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rc_imag)
    RecyclerView rcImag;
    @BindView(R.id.rc_chat)
    RecyclerView rcChat;
    @BindView(R.id.ns)
    NestedScrollView ns;
    @BindView(R.id.bt_bottom)
    Button btBottom;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    /**
     * Both adapters are built once in initViews with no data, and showDetail fills them later.
     */
    private ImageChooseAdapter imageAdapter;
    private ReplyAdapter replyAdapter;

    /**
     * Each branch plays the click sound first. Request code 121 must match the check in
     * onActivityResult, or a reply made in SuRebackActivity will not refresh this screen.
     */
    @OnClick({R.id.sd_end, R.id.sd_return,R.id.bt_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_bottom:
                SoundManager.getInstance(this).playBuling();
                Intent intent = new Intent(SuDetailsActivity.this, SuRebackActivity.class);
                intent.putExtra("data", serviceId);
                startActivityForResult(intent, 121);
                break;
            case R.id.sd_end:
                SoundManager.getInstance(this).playBuling();
                endService();
                break;
            case R.id.sd_return:
                SoundManager.getInstance(this).playBuling();
                finish();
                break;
        }
    }

    /**
     * Asks the server to end this service. Only a non-null result whose isIssucc is true shows the
     * toast, sets RESULT_OK and finishes. A false result, an error or a failure only hides the
     * dialog and leaves the screen open.
     */
    private void endService() {
        ApiClient.getInstance().endService(serviceId, new ResponseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean result) {
                LoadingDialog.dismiss();
                if (result != null) {
                    if (result.isIssucc()) {
                        ToastUtils.showShortToast("\u670d\u52a1\u5df2\u7ed3\u675f");
                        setResult(RESULT_OK);
                        finish();
                    }
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LoadingDialog.dismiss();

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dismiss();

            }

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(SuDetailsActivity.this);

            }
        });
    }

    private void loadDetail(int serviceId) {
        ApiClient.getInstance().getServiceDetails(serviceId, new ResponseCallback<DataResultBean<ServiceDetailBean>>() {
            @Override
            public void onSuccess(Response response, final DataResultBean<ServiceDetailBean> result) {

                // The UI work from every callback of this request is posted to the main looper, so
                // it runs on the UI thread whichever thread invokes the callback.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();

                        // A null result or a false getIssucc leaves the views as they were; only
                        // the dialog is hidden.
                        if (result != null) {
                            if (result.getIssucc()) {
                                showDetail(result.getData());
                            }
                        }

                    }
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailure(Request request, Exception e) {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onRequestBefore() {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.show(SuDetailsActivity.this);
                    }
                });
            }
        });
    }

    private void initViews() {
        btBottom.setText("\u56de\u590d");
        imageAdapter = new ImageChooseAdapter(null);
        // Lays out three images per row in the image grid.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rcImag.setLayoutManager(manager);
        rcImag.setAdapter(imageAdapter);
        // Nested scrolling is turned off on both lists so that ns, rather than the lists, handles
        // scrolling of the page.
        rcChat.setNestedScrollingEnabled(false);
        rcImag.setNestedScrollingEnabled(false);

        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        rcChat.setLayoutManager(linearManager);
        replyAdapter = new ReplyAdapter(null);
        rcChat.setAdapter(replyAdapter);

        // Tapping an image opens ImagesVIewActivity with the tapped position in "pos" and the
        // adapter's whole image list, serialized to JSON by Gson, in "datas".
        imageAdapter.setOnItemClickListener(new BaseBeanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseBeanAdapter baseAdapter, View view, int position) {
                SoundManager.getInstance(SuDetailsActivity.this).playBuling();
                Intent intent = new Intent(SuDetailsActivity.this, ImagesVIewActivity.class);
                intent.putExtra("pos", position);
                Gson gson = new Gson();
                intent.putExtra("datas", gson.toJson(imageAdapter.getData()));
                startActivity(intent);
            }
        });
    }

    private void showDetail(ServiceDetailBean bean) {
        // A null bean shows a toast and leaves every view untouched.
        if (bean == null) {
            ToastUtils.showShortToast("\u6570\u636e\u65e0\u6548");
            return;
        }
        tvTime.setText(bean.getAddtime());
        int status = bean.getStatus();
        // The label starts as the same text used for statuses 0 and 1, so any status outside 0, 1,
        // 2 and 99 shows that label; for example, status 5 matches no case and keeps it.
        String statusStr = "\u5f85\u56de\u590d";
        switch (status) {
            case 0:
            case 1:
                statusStr = "\u5f85\u56de\u590d";
                break;
            case 2:
                statusStr = "\u5df2\u56de\u590d";
                break;
            // Status 99 also hides sdEnd and relativeLayout. Nothing here sets them visible again,
            // so a later reload with another status leaves them hidden.
            case 99:
                statusStr = "\u5df2\u89e3\u51b3";
                sdEnd.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                break;
        }
        tvState.setText(statusStr);
        tvType.setText("\u7c7b\u578b\uff1a" + bean.getType());
        tvTitle.setText(bean.getTitle());
        tvContent.setText(bean.getDescribe());

        imageAdapter.setData(bean.getImg());
        // The bean's reply list is reversed in place before the adapter gets it, so the replies
        // show in the opposite of server order: [a, b, c] becomes [c, b, a].
        Collections.reverse(bean.getReply());
        replyAdapter.setNewData(bean.getReply());
        // The scroll is posted so that it runs after the new rows are laid out, which leaves the
        // page scrolled to its bottom.
        ns.post(() -> ns.fullScroll(NestedScrollView.FOCUS_DOWN));

    }

    private void initData() {
        // An intent without the "data" extra yields -1, so no request is made and the views stay
        // empty.
        serviceId = getIntent().getIntExtra("data", -1);
        if (serviceId != -1) {
            loadDetail(serviceId);
        }
    }

    @Override
    protected void initView() {
        // The order matters: the layout must be set before binding, and binding must finish before
        // initViews uses rcImag, rcChat and btBottom, which the load started by initData later
        // fills.
        setContentView(R.layout.su_activity_su_details);
        ButterKnife.bind(this);
        initViews();
        initData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from SuRebackActivity reloads the record; any other result keeps
        // the data already shown.
        if (requestCode == 121) {
            if (resultCode == RESULT_OK) {
                loadDetail(serviceId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the loading dialog if a request is still running when the activity is destroyed.
        LoadingDialog.dismiss();
    }
}
