/*
 * Shows one feedback entry with its type, images and reply thread, and lets the user reply to it
 * or close it. The entry id arrives in the "data" intent extra. loadDetails fetches the entry
 * through ServiceApi and bindDetail fills the views. Reply opens SuRebackActivity with the same id
 * for request 121, and a RESULT_OK from it reloads the entry. The end link calls
 * ApiClient.endService and on success closes with RESULT_OK. Each request shows the progress bar
 * in onRequestBefore and hides it when it ends.
 */
package com.fensazo.wangcai.feed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.adapter.ReplyAdapter;
import app.sdk.library.core.callback.ResponseCallback;
import app.net.api.ApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bill.jn.nm.R;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceDetailBean;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wangcai.activity.ImagesVIewActivity;

import java.util.Collections;

import okhttp3.Request;
import okhttp3.Response;

public class SuDetailsActivity extends AppCompatActivity {

    private TextView timeText;
    private TextView typeText;
    private TextView titleText;
    private TextView contentText;
    private RecyclerView imageRecycler;
    private RecyclerView replyRecycler;
    private ImageAdapter imageAdapter;
    private ReplyAdapter replyAdapter;
    private Button replyButton;
    private ProgressBar progressBar;
    /**
     * -1 means no id was passed; initData then loads nothing.
     */
    private int dataId = -1;
    private TextView endText;
    private RelativeLayout bottomLayout;
private NestedScrollView scrollView;

    /**
     * A null bean or an unsuccessful result just hides the spinner with no message. A successful
     * result with no data shows an invalid-data toast instead of binding.
     */
    private void loadDetails(int dataId) {
        ServiceApi.getServiceDetails(dataId, new ResponseCallback<DataResultBean<ServiceDetailBean>>() {
            @Override
            public void onSuccess(Response response, DataResultBean<ServiceDetailBean> bean) {
                progressBar.setVisibility(View.GONE);
                if (bean != null && bean.getIssucc()) {
                    if (bean.getData() == null) {
                        ToastUtils.showShortToast("数据无效");
                        return;
                    }
                    bindDetail(bean.getData());

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onRequestBefore() {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only a successful result closes the screen, with RESULT_OK for the caller. Errors, failures
     * and a rejected result only hide the spinner.
     */
    private void endService() {
        ApiClient.getInstance().endService(dataId, new ResponseCallback<ResultBean>() {
            @Override
            public void onError(Response response, int code, Exception e) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onRequestBefore() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                progressBar.setVisibility(View.GONE);
                if (bean != null && bean.isIssucc()) {

                    ToastUtils.showShortToast("服务已结束");
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    private ImageView closeImage;

    private void initViews() {
        closeImage = findViewById(R.id.iv_dis);
        TextView titleTextView = findViewById(R.id.tv_title2);
        endText = findViewById(R.id.tv_end);
        ConstraintLayout constraintLayout = findViewById(R.id.cl_);
        timeText = findViewById(R.id.tv_time);
        typeText = findViewById(R.id.tv_type);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        imageRecycler = findViewById(R.id.rc_imag);
        replyRecycler = findViewById(R.id.rc_chat);
        scrollView = findViewById(R.id.ns);
        progressBar = findViewById(R.id.progressBar2);
        replyButton = findViewById(R.id.bt_bottom);
        bottomLayout = findViewById(R.id.relativeLayout);
        replyButton.setText("回复");
        // The id goes under the same "data" key this screen reads, and 121 is the code
        // onActivityResult checks to reload.
        replyButton.setOnClickListener(v -> {
            Intent intent = new Intent(SuDetailsActivity.this, SuRebackActivity.class);
            intent.putExtra("data", dataId);
            startActivityForResult(intent, 121);
        });
        closeImage.setOnClickListener(v -> finish());
        imageAdapter = new ImageAdapter(null, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imageRecycler.setLayoutManager(gridLayoutManager);
        imageRecycler.setAdapter(imageAdapter);
        replyRecycler.setNestedScrollingEnabled(false);
        //解决nestedrecycleview滑动问题
        imageRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        replyRecycler.setLayoutManager(linearLayoutManager);
        replyAdapter = new ReplyAdapter(null);
        replyRecycler.setAdapter(replyAdapter);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SuDetailsActivity.this, ImagesVIewActivity.class);
                intent.putExtra("pos", position);
                // The viewer gets the tapped index plus the whole image list as Gson JSON, so it
                // can page through every image.
                intent.putExtra("datas", new Gson().toJson(imageAdapter.getData()));
                startActivity(intent);
            }
        });
        endText.setOnClickListener(v -> endService());


    }

    /**
     * Status 99 hides both the end link and the bottom bar, so a closed entry offers neither reply
     * nor end.
     */
    private void bindDetail(ServiceDetailBean bean) {
        if (bean == null) {
            ToastUtils.showShortToast("数据无效");
            return;
        }
        timeText.setText(bean.getAddtime() + "");
        if (bean.getStatus() == 99) {
            endText.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
        // Appending "" turns a null type into the text "null" rather than throwing; the switch
        // below matches that same string.
        typeText.setText(bean.getType() + "");
        // A type outside these cases, or none, keeps the layout's default background.
        switch (bean.getType() + "") {
            case "程序BUG":
                typeText.setBackground(getResources().getDrawable(R.drawable.bg_dialog_bt_hon));
                break;
            case "内容建议":
                typeText.setBackground(getResources().getDrawable(R.drawable.bg_dialog_bt_lv));
                break;
            case "网络问题":
                typeText.setBackground(getResources().getDrawable(R.drawable.bg_dialog_bt_lan));
                break;
            case "功能建议":

                // Same background as the network-problem type.
                typeText.setBackground(getResources().getDrawable(R.drawable.bg_dialog_bt_lan));
                break;
            case "其他":
                typeText.setBackground(getResources().getDrawable(R.drawable.bg_dialog_bt_lv));
                break;
        }
        titleText.setText(bean.getTitle());
        contentText.setText(bean.getDescribe());
        imageAdapter.replaceData(bean.getImg());
        // Reverses the bean's reply list in place, so the adapter shows replies in the opposite
        // order from the server.
        Collections.reverse(bean.getReply());
        replyAdapter.replaceData(bean.getReply());
        // Posted so it runs after the new content is laid out; scrolling right away could stop
        // short of the true bottom.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView. fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    private void initData() {
        dataId = getIntent().getIntExtra("data", -1);
        if (dataId != -1) {
            loadDetails(dataId);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 121 && resultCode == RESULT_OK) {
            loadDetails(dataId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_activity_su_details_new);
        // initViews must run first, because the request started by initData uses progressBar and
        // the bound views in its callbacks.
        initViews();
        initData();
    }


}
