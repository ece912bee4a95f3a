/*
 * Lists asset accounts with the income and spending taken from each account's bills, plus three
 * header totals. refreshData reads every account from AssetDao, pulls each account's bills by name
 * through WritePenQuery, sums them and refills assetBeanList. The adapter and the item-click
 * handler read that same list. refreshData runs at setup, on every resume and on pull-to-refresh.
 * Tapping a row opens FundDetailsActivity with that row's bean, and the add icon opens
 * AddAssetStewardActivity.
 */
package com.fensazo.wangcai.activity;

import app.lib.recycler.adapter.base.BaseBeanAdapter;
import app.ui.adapter.AssetStewardAdapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.AssetStewardBeanEA;
import com.fensazo.wangcai.bean.AssetStewardLisrBean;
import com.fensazo.wangcai.bean.WritePenBeanEA;
import com.fensazo.wangcai.utils.BillCategoryConfig;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.utils.AssetDao;
import com.fensazo.wangcai.utils.BookDataManager.WritePenQuery;
import com.fensazo.wangcai.widget.RiseNumberTV.RiseNumberTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AssetStewardActivity extends BaseActivity {

	@BindView(R.id.asset_steward_iv_return)
	ImageView assetStewardIvReturn;
	@BindView(R.id.asset_steward_selected_date)
	TextView assetStewardSelectedDate;
	@BindView(R.id.calendar_iv_add)
	ImageView calendarIvAdd;
	@BindView(R.id.asset_steward_title)
	RelativeLayout assetStewardTitle;
	@BindView(R.id.asset_steward_total_assets)
	RiseNumberTextView assetStewardTotalAssets;
	@BindView(R.id.asset_steward_ll_total_assets)
	LinearLayout assetStewardLlTotalAssets;
	@BindView(R.id.asset_steward_total_revenue)
	RiseNumberTextView assetStewardTotalRevenue;
	@BindView(R.id.asset_steward_total_expenses)
	RiseNumberTextView assetStewardTotalExpenses;
	@BindView(R.id.asset_steward_ll2_total_assets)
	LinearLayout assetStewardLl2TotalAssets;
	@BindView(R.id.asset_steward_recycler_view)
	RecyclerView assetStewardRecyclerView;
	@BindView(R.id.as_smartrefreshlayout)
	SmartRefreshLayout asSmartrefreshlayout;
	@BindView(R.id.asset_steward_tv_total_assets)
	TextView assetStewardTvTotalAssets;
	@BindView(R.id.asset_steward_tv_total_revenue)
	TextView assetStewardTvTotalRevenue;
	@BindView(R.id.asset_steward_tv_total_expenses)
	TextView assetStewardTvTotalExpenses;
	/**
	 * Created in initView over assetBeanList, and must exist before refreshData calls setNewData.
	 */
	private AssetStewardAdapter adapter;
	private List<AssetStewardBeanEA> assetEaList = new ArrayList<>();
	/**
	 * Holds one entry per non-null account, in query order; its indexes are the adapter positions
	 * that the click handler receives.
	 */
	private List<AssetStewardLisrBean> assetBeanList = new ArrayList<>();

	/**
	 * Rebuilds the rows and header totals from storage. Bills with wp_type 0 count as spending and
	 * bills of any other type count as income. Total assets is the sum of the account amounts plus
	 * all income minus all spending: accounts holding 1000 and 500, with 200 spent and 50 earned,
	 * show 1350.
	 */
	private void refreshData() {
		// Cleared in place rather than replaced, so the adapter and the click handler keep working
		// on one list object.
		assetBeanList.clear();
		assetEaList = AssetDao.queryAll();
		double totalExpenditure = 0, totalRevenue = 0, totalAssets = 0;
		for (int i = 0; i < assetEaList.size(); i++) {
			double expenses = 0, revenue = 0;
			AssetStewardBeanEA assetBean = assetEaList.get(i);
			// Null accounts are skipped, so row indexes can differ from assetEaList indexes.
			if (assetBean != null) {
				AssetStewardLisrBean assetStewardLisrBean = new AssetStewardLisrBean();
				assetStewardLisrBean.setAssetStewardBean(assetBean);
				List<WritePenBeanEA> bills = WritePenQuery.queryByAssetName(assetBean.getAs_name());
				assetStewardLisrBean.setWritePenBeans(bills);
				for (int j = 0; j < bills.size(); j++) {
					if (bills.get(j).getWp_type() == 0) {
						expenses += bills.get(j).getWp_amount_money();
					} else
						revenue += bills.get(j).getWp_amount_money();
				}
				assetStewardLisrBean.setTotal_expenses(expenses);
				assetStewardLisrBean.setTotal_revenue(revenue);
				assetBeanList.add(assetStewardLisrBean);
				totalExpenditure += expenses;
				totalRevenue += revenue;
				totalAssets += assetBean.getAs_amount();
			}
		}
		adapter.setNewData(assetBeanList);
		// Each header figure is given the number currently on screen as its start and the new
		// total as its end, and then start() is called on it.
		try {
			assetStewardTotalRevenue.setFloat(Double.valueOf(assetStewardTotalRevenue.getText().toString()), totalRevenue);
			assetStewardTotalRevenue.start();
			assetStewardTotalExpenses.setFloat(Double.valueOf(assetStewardTotalExpenses.getText().toString()), totalExpenditure);
			assetStewardTotalExpenses.start();
			assetStewardTotalAssets.setFloat(Double.valueOf(assetStewardTotalAssets.getText().toString()), totalAssets + totalRevenue - totalExpenditure);
			assetStewardTotalAssets.start();
		} catch (Exception e) {
			assetStewardTotalRevenue.setText(CommonUtils.getNumberFormat().format(totalRevenue));
			assetStewardTotalExpenses.setText(CommonUtils.getNumberFormat().format(totalExpenditure));
			assetStewardTotalAssets.setText(CommonUtils.getNumberFormat().format(totalAssets + totalRevenue - totalExpenditure));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshData();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_asset_steward);
		ButterKnife.bind(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		assetStewardRecyclerView.setLayoutManager(layoutManager);
		// Runs before the adapter is created and before the first refreshData.
		AssetDao.initAssets(BillCategoryConfig.accountTypeNames);

		adapter = new AssetStewardAdapter(AssetStewardActivity.this, R.layout.asset_stewar_item_new, assetBeanList);
		assetStewardRecyclerView.setAdapter(adapter);
		adapter.openLoadAnimation(BaseBeanAdapter.SLIDEIN_BOTTOM);
		adapter.setFirstOnly(false);
		adapter.bindToRecyclerView(assetStewardRecyclerView);
		asSmartrefreshlayout.setPrimaryColors(getResources().getColor(R.color.themeColor));
		adapter.setOnItemClickListener(new BaseBeanAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseBeanAdapter baseAdapter, View view, int position) {
				SoundManager.getInstance(AssetStewardActivity.this).playBuling();
				// position indexes assetBeanList directly, which matches the rows because the
				// adapter was built on that same list.
				AssetStewardLisrBean assetStewardLisrBean = assetBeanList.get(position);
				Intent intent = new Intent(AssetStewardActivity.this, FundDetailsActivity.class);
				intent.putExtra("assetStewardLisrBean", assetStewardLisrBean);
				startActivity(intent);
			}
		});
		asSmartrefreshlayout.setEnableRefresh(true);
		asSmartrefreshlayout.setEnableLoadMore(false);
		asSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				refreshData();
				// The refresh indicator closes after a 1500 ms delay, and refreshData has already
				// finished its work inline before that.
				asSmartrefreshlayout.finishRefresh(1500);
			}
		});
		refreshData();
	}

	@OnClick({R.id.asset_steward_iv_return, R.id.calendar_iv_add})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.asset_steward_iv_return:
				// Both icons play the same sound before acting.
				SoundManager.getInstance(this).play(R.raw.buling);
				finish();
				break;
			case R.id.calendar_iv_add:
				SoundManager.getInstance(this).play(R.raw.buling);
				startActivity(AddAssetStewardActivity.class);
				break;
		}
	}
}
