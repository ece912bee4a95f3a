/*
 * Connects AssetStewardActivity's annotated fields and its click method to the views under a given
 * root view. The constructor looks up each id in source, casts the view to the field's type and
 * stores it on the target. For the back and add icons it also keeps the view and installs a
 * listener that forwards clicks to onViewClicked. unbind reverses all of this once, clearing the
 * fields and the two listeners, and a second call throws.
 */
package com.fensazo.wangcai.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.widget.RiseNumberTV.RiseNumberTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssetStewardActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind, which sets it to null and uses that null to detect a repeated call.
	 */
	private AssetStewardActivity target;

	/**
	 * Kept only so that unbind can detach the click listener installed on it.
	 */
	private View assetStewardIvReturnView;
	private View calendarIvAddView;

	public AssetStewardActivity_ViewBinding(final AssetStewardActivity target, View source) {
		this.target = target;

		View view;
		// The description string names the field and the method, and it appears in the error
		// ButterKnife raises when the id is not found in source.
		view = Utils.findRequiredView(source, R.id.asset_steward_iv_return, "field 'assetStewardIvReturn' and method 'onViewClicked'");
		target.assetStewardIvReturn = Utils.castView(view, R.id.asset_steward_iv_return, "field 'assetStewardIvReturn'", ImageView.class);
		assetStewardIvReturnView = view;
		// DebouncingOnClickListener ignores clicks that arrive right after another one. It then
		// passes the view to the shared onViewClicked, which switches on the view's id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Views without click bindings are looked up and cast in a single call.
		target.assetStewardSelectedDate = Utils.findRequiredViewAsType(source, R.id.asset_steward_selected_date, "field 'assetStewardSelectedDate'", TextView.class);
		view = Utils.findRequiredView(source, R.id.calendar_iv_add, "field 'calendarIvAdd' and method 'onViewClicked'");
		target.calendarIvAdd = Utils.castView(view, R.id.calendar_iv_add, "field 'calendarIvAdd'", ImageView.class);
		calendarIvAddView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.assetStewardTitle = Utils.findRequiredViewAsType(source, R.id.asset_steward_title, "field 'assetStewardTitle'", RelativeLayout.class);
		target.assetStewardTotalAssets = Utils.findRequiredViewAsType(source, R.id.asset_steward_total_assets, "field 'assetStewardTotalAssets'", RiseNumberTextView.class);
		target.assetStewardLlTotalAssets = Utils.findRequiredViewAsType(source, R.id.asset_steward_ll_total_assets, "field 'assetStewardLlTotalAssets'", LinearLayout.class);
		target.assetStewardTotalRevenue = Utils.findRequiredViewAsType(source, R.id.asset_steward_total_revenue, "field 'assetStewardTotalRevenue'", RiseNumberTextView.class);
		target.assetStewardTotalExpenses = Utils.findRequiredViewAsType(source, R.id.asset_steward_total_expenses, "field 'assetStewardTotalExpenses'", RiseNumberTextView.class);
		target.assetStewardLl2TotalAssets = Utils.findRequiredViewAsType(source, R.id.asset_steward_ll2_total_assets, "field 'assetStewardLl2TotalAssets'", LinearLayout.class);
		target.assetStewardRecyclerView = Utils.findRequiredViewAsType(source, R.id.asset_steward_recycler_view, "field 'assetStewardRecyclerView'", RecyclerView.class);
		target.assetStewardTvTotalAssets = Utils.findRequiredViewAsType(source, R.id.asset_steward_tv_total_assets, "field 'assetStewardTvTotalAssets'", TextView.class);
		target.assetStewardTvTotalRevenue = Utils.findRequiredViewAsType(source, R.id.asset_steward_tv_total_revenue, "field 'assetStewardTvTotalRevenue'", TextView.class);
		target.assetStewardTvTotalExpenses = Utils.findRequiredViewAsType(source, R.id.asset_steward_tv_total_expenses, "field 'assetStewardTvTotalExpenses'", TextView.class);
		target.asSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.as_smartrefreshlayout, "field 'asSmartrefreshlayout'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		// Read into a local first so the field can be nulled before the target's views are
		// cleared.
		AssetStewardActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.assetStewardIvReturn = null;
		target.assetStewardSelectedDate = null;
		target.calendarIvAdd = null;
		target.assetStewardTitle = null;
		target.assetStewardTotalAssets = null;
		target.assetStewardLlTotalAssets = null;
		target.assetStewardTotalRevenue = null;
		target.assetStewardTotalExpenses = null;
		target.assetStewardLl2TotalAssets = null;
		target.assetStewardRecyclerView = null;
		target.assetStewardTvTotalAssets = null;
		target.assetStewardTvTotalRevenue = null;
		target.assetStewardTvTotalExpenses = null;
		target.asSmartrefreshlayout = null;

		// Listeners are removed because the anonymous listeners capture target, and would
		// otherwise keep the views pointing back at the activity.
		assetStewardIvReturnView.setOnClickListener(null);
		assetStewardIvReturnView = null;
		calendarIvAddView.setOnClickListener(null);
		calendarIvAddView = null;
	}
}
