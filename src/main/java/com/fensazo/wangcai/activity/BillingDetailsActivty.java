/*
 * Shows a swipeable pager of bills handed over in the intent, starting at the given position, with
 * the previous and next buttons hidden at the ends. The fields position and timestamp track the
 * page on screen: initView sets them from the intent, and onPageSelected and the delete handler
 * keep them current. Deleting marks the bill with that timestamp as deleted in storage, drops it
 * from the list, posts an event and rebuilds the pager. Editing hands the current bill to
 * WriteNoteActivity and closes this screen.
 */
package com.fensazo.wangcai.activity;

import app.ui.adapter.BillingDetailPagerAdapter;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.SSMessageBean;
import com.fensazo.wangcai.bean.WritePenBeanEA;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.utils.BookDataManager.WritePenQuery;
import com.fensazo.wangcai.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BillingDetailsActivty extends BaseActivity {
	@BindView(R.id.bd_iv_return)
	ImageView bdIvReturn;
	@BindView(R.id.bd_iv_details)
	ImageView bdIvDetails;
	@BindView(R.id.bd_rl_name)
	TextView bdRlName;
	@BindView(R.id.bd_rl_title)
	RelativeLayout bdRlTitle;
	@BindView(R.id.bd_last)
	TextView bdLast;
	@BindView(R.id.bd_next)
	TextView bdNext;
	@BindView(R.id.bd_modify)
	TextView bdModify;
	@BindView(R.id.bd_constraint)
	ConstraintLayout bdConstraint;
	@BindView(R.id.bd_viewpager)
	CustomViewPager bdViewpager;
	private BillingDetailPagerAdapter pagerAdapter;
	private List<WritePenBeanEA> writePenBeans = new ArrayList<>();
	/**
	 * Index in writePenBeans of the bill on screen; the previous, next, edit and delete actions
	 * all rely on it.
	 */
	private int position;
	/**
	 * Identifies the shown bill in storage for the delete action.
	 */
	private long timestamp;

	/**
	 * Builds a confirmation dialog that cannot be cancelled, so only its cancel and submit buttons
	 * close it.
	 */
	private void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
		View deleteView = LayoutInflater.from(this).inflate(R.layout.fund_delete_dialog, null);
		TextView tv = deleteView.findViewById(R.id.fd_link);
		tv.setText("您确定删除该笔账单吗？");
		builder.setView(deleteView);
		builder.setCancelable(false);
		AlertDialog dialog = builder.show();
		deleteView.findViewById(R.id.fd_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundManager.getInstance(BillingDetailsActivty.this).playBuling();
				dialog.dismiss();
			}
		});
		deleteView.findViewById(R.id.fd_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				SoundManager.getInstance(BillingDetailsActivty.this).playBuling();
				// Storage is updated by timestamp before the in-memory list changes, and the index
				// removed next is the one that the timestamp was read from.
				WritePenQuery.updateStateByTimestamp(timestamp, WritePenBeanEA.STATE_DELETED);
				writePenBeans.remove(position);
				// Posts an SSMessageBean built with 999 on the default EventBus so that
				// subscribers elsewhere are notified after the deletion.
				EventBus.getDefault().post(new SSMessageBean(999));
				// Removing the last remaining bill closes the screen instead of leaving an empty
				// pager.
				if (writePenBeans == null || writePenBeans.size() <= 0) {
					finish();
				} else {
					// A fresh adapter over the shortened list replaces the old one.
					pagerAdapter = new BillingDetailPagerAdapter(BillingDetailsActivty.this, writePenBeans);
					bdViewpager.setAdapter(pagerAdapter);
					// The new adapter starts on page 0 without onPageSelected: follow the shown bill.
					position = Math.min(position, writePenBeans.size() - 1);
					bdViewpager.setCurrentItem(position, false);
					timestamp = writePenBeans.get(position).getWp_timestamp();
					bdLast.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
					bdNext.setVisibility(writePenBeans.size() - position > 1 ? View.VISIBLE : View.GONE);
					showToast("删除成功");
				}
			}
		});
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_billing_details);
		ButterKnife.bind(this);
		pagerAdapter = new BillingDetailPagerAdapter(this, writePenBeans);
		bdViewpager.setAdapter(pagerAdapter);
		// Keeps up to three pages on each side of the current one in memory.
		bdViewpager.setOffscreenPageLimit(3);
		// Replaces the empty list the adapter was built with; refreshItems below is what hands these
		// entries to the adapter.
		writePenBeans =  (List<WritePenBeanEA>) getIntent().getSerializableExtra("writePenBeans");
		if (writePenBeans != null && writePenBeans.size() > 0) {
			pagerAdapter.refreshItems(writePenBeans);
		}
		// Defaults to 0 when the intent carries no position.
		position = getIntent().getIntExtra("position", 0);
		try {
			// If the list is null or position is out of range, the exception is swallowed and
			// timestamp keeps its previous value.
			timestamp = writePenBeans.get(position).getWp_timestamp();
		} catch (Exception e) {
			e.toString();
		}
		// Example: with three bills, position 0 hides the previous button and position 2 hides the
		// next button, since 3 - 2 is not greater than 1.
		if (position == 0) {
			bdLast.setVisibility(View.GONE);
		} else {
			bdLast.setVisibility(View.VISIBLE);
		}
		if (writePenBeans.size() - position > 1) {
			bdNext.setVisibility(View.VISIBLE);
		} else {
			bdNext.setVisibility(View.GONE);
		}
		bdViewpager.setCurrentItem(position);
		bdViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				if (writePenBeans != null) {
					// The timestamp is read first, so a failed lookup is swallowed before position
					// or the buttons change.
					try {
						timestamp = writePenBeans.get(position).getWp_timestamp();
						BillingDetailsActivty.this.position = position;
						if (position == 0) {
							bdLast.setVisibility(View.GONE);
						} else {
							bdLast.setVisibility(View.VISIBLE);
						}
						if (writePenBeans.size() - position > 1) {
							bdNext.setVisibility(View.VISIBLE);
						} else {
							bdNext.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.getMessage();
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@OnClick({R.id.bd_iv_return, R.id.bd_iv_details, R.id.bd_last, R.id.bd_next, R.id.bd_modify})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.bd_iv_return:
				SoundManager.getInstance(this).playBuling();
				finish();
				break;
			case R.id.bd_iv_details:
				SoundManager.getInstance(this).playBuling();
				showDeleteDialog();
				break;
			case R.id.bd_last:
				SoundManager.getInstance(this).playBuling();
				// Changing the page fires onPageSelected, which updates position, timestamp and
				// the buttons. The buttons are hidden at the ends, so these steps stay within the
				// list.
				bdViewpager.setCurrentItem(position - 1);
				break;
			case R.id.bd_next:
				SoundManager.getInstance(this).playBuling();
				bdViewpager.setCurrentItem(position + 1);
				break;
			case R.id.bd_modify:
				SoundManager.getInstance(this).playBuling();
				Intent intent = new Intent(this, WriteNoteActivity.class);
				// Passes type 1 and the current bill to WriteNoteActivity, and this screen
				// finishes right after starting it.
				intent.putExtra("type", 1);
				intent.putExtra("writePenBean", writePenBeans.get(position));
				startActivity(intent);
				finish();
				break;
		}
	}
}
