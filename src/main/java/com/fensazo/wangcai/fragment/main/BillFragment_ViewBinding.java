/*
 * Connects BillFragment to its inflated layout. The constructor finds sixteen required views by
 * id, assigns them to the fragment's fields, and attaches click listeners to four of them that
 * forward to onViewClicked. The four clickable views are also kept here, because unbind must
 * detach their listeners after nulling the fragment's fields. The fields are usable only after
 * construction, and unbind can run only once.
 */
package com.fensazo.wangcai.fragment.main;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.widget.RiseNumberTV.RiseNumberTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillFragment_ViewBinding implements Unbinder {
  private BillFragment target;

  /**
   * References to the four clickable views, kept only so unbind can clear their listeners.
   */
  private View fmwClickView;
  private View calendarClickView;
  private View statisticsClickView;
  private View typeClickView;

  public BillFragment_ViewBinding(final BillFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup: findRequiredView fetches the view once, castView checks
    // its type for the field, and that same instance gets the listener.
    View view;
    target.billTop = Utils.findRequiredViewAsType(source, R.id.bill_top, "field 'billTop'", TextView.class);
    target.monthlyIncome = Utils.findRequiredViewAsType(source, R.id.monthly_income, "field 'monthlyIncome'", RiseNumberTextView.class);
    target.monthlyExpenditure = Utils.findRequiredViewAsType(source, R.id.monthly_expenditure, "field 'monthlyExpenditure'", RiseNumberTextView.class);
    target.billLl = Utils.findRequiredViewAsType(source, R.id.bill_ll, "field 'billLl'", LinearLayout.class);
    target.recentBillRecyclerView = Utils.findRequiredViewAsType(source, R.id.recent_bill_recycler_view, "field 'recentBillRecyclerView'", RecyclerView.class);
    target.recentBillSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.recent_bill_smartrefreshlayout, "field 'recentBillSmartrefreshlayout'", SmartRefreshLayout.class);
    target.bMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.b_monthly_income, "field 'bMonthlyIncome'", TextView.class);
    target.bMonthlyExpenditure = Utils.findRequiredViewAsType(source, R.id.b_monthly_expenditure, "field 'bMonthlyExpenditure'", TextView.class);
    // The description names both the field and the click method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.bill_iv_fmw, "field 'billIvFmw' and method 'onViewClicked'");
    target.billIvFmw = Utils.castView(view, R.id.bill_iv_fmw, "field 'billIvFmw'", ImageView.class);
    fmwClickView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap does
    // not open a screen twice. Every click reaches the single onViewClicked, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_iv_calendar, "field 'billIvCalendar' and method 'onViewClicked'");
    target.billIvCalendar = Utils.castView(view, R.id.bill_iv_calendar, "field 'billIvCalendar'", ImageView.class);
    calendarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_iv_statistics, "field 'billIvStatistics' and method 'onViewClicked'");
    target.billIvStatistics = Utils.castView(view, R.id.bill_iv_statistics, "field 'billIvStatistics'", ImageView.class);
    statisticsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The label inside the book row is a plain field with no listener; only the surrounding row
    // handles taps.
    target.billTypeItem = Utils.findRequiredViewAsType(source, R.id.bill_type_item, "field 'billTypeItem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bill_type, "field 'billType' and method 'onViewClicked'");
    target.billType = Utils.castView(view, R.id.bill_type, "field 'billType'", LinearLayout.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.billLl2 = Utils.findRequiredViewAsType(source, R.id.bill_ll2, "field 'billLl2'", LinearLayout.class);
    target.billMonthlyBalance = Utils.findRequiredViewAsType(source, R.id.bill_monthly_balance, "field 'billMonthlyBalance'", TextView.class);
    target.billBalance = Utils.findRequiredViewAsType(source, R.id.bill_balance, "field 'billBalance'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BillFragment target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billTop = null;
    target.monthlyIncome = null;
    target.monthlyExpenditure = null;
    target.billLl = null;
    target.recentBillRecyclerView = null;
    target.recentBillSmartrefreshlayout = null;
    target.bMonthlyIncome = null;
    target.bMonthlyExpenditure = null;
    target.billIvFmw = null;
    target.billIvCalendar = null;
    target.billIvStatistics = null;
    target.billTypeItem = null;
    target.billType = null;
    target.billLl2 = null;
    target.billMonthlyBalance = null;
    target.billBalance = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, and nulling
    // the stored views lets this binding release them as well.
    fmwClickView.setOnClickListener(null);
    fmwClickView = null;
    calendarClickView.setOnClickListener(null);
    calendarClickView = null;
    statisticsClickView.setOnClickListener(null);
    statisticsClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
  }
}
