/*
 * Reads the asset bundle passed in the intent, fills the header with the account name and three
 * amounts, and lists the account's bills in a RecyclerView. Without a usable bundle the screen
 * closes at once.
 */
package com.fensazo.wangcai.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.ui.adapter.FundDetailAdapter;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.AssetStewardLisrBean;
import com.fensazo.wangcai.bean.WritePenBeanEA;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.SoundManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The bills of one asset account (extra "assetStewardLisrBean" from AssetStewardActivity), with its
 * balance (opening amount + income - expenses), income and expenses.
 */
public class FundDetailsActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_fund_details);
        AssetStewardLisrBean bean = (AssetStewardLisrBean) getIntent().getSerializableExtra("assetStewardLisrBean");
        findViewById(R.id.fd_iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(FundDetailsActivity.this).playBuling();
                finish();
            }
        });
        // Without the bundle or its asset record there is nothing to show, so the activity
        // finishes and skips the rest of the setup.
        if (bean == null || bean.getAssetStewardBean() == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.fd_rl_name)).setText(bean.getAssetStewardBean().getAs_name());
        // Example: an opening amount of 1000, income of 200 and expenses of 50 give a balance of
        // 1150. All three figures use the same CommonUtils decimal format.
        double balance = bean.getAssetStewardBean().getAs_amount() + bean.getTotal_revenue() - bean.getTotal_expenses();
        ((TextView) findViewById(R.id.fd_balance)).setText(CommonUtils.getDecimalFormat().format(balance));
        ((TextView) findViewById(R.id.fd_income)).setText(CommonUtils.getDecimalFormat().format(bean.getTotal_revenue()));
        ((TextView) findViewById(R.id.fd_expenditure)).setText(CommonUtils.getDecimalFormat().format(bean.getTotal_expenses()));

        // A null bill list becomes an empty one, so the adapter gets a list and shows
        // empty_layout.
        List<WritePenBeanEA> bills = bean.getWritePenBeans() == null ? new ArrayList<WritePenBeanEA>() : bean.getWritePenBeans();
        RecyclerView recyclerView = findViewById(R.id.fd_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FundDetailAdapter adapter = new FundDetailAdapter(this, R.layout.fund_detail_item, bills);
        // The adapter draws each bill with fund_detail_item and is attached to the RecyclerView
        // before its empty view is set.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empty_layout);
    }
}
