/*
 * Wires the expenditure report fragment to its layout. The constructor looks up six views in the
 * given root by resource id and stores each in the matching field of the fragment. unbind later
 * nulls those same fields. Every lookup is required, so a missing id or a view of another type
 * fails at bind time instead of leaving a null field behind.
 */
package com.fensazo.wangcai.fragment.ReportStatistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

public class ExpenditureFragment_ViewBinding implements Unbinder {
  private ExpenditureFragment target;

  public ExpenditureFragment_ViewBinding(ExpenditureFragment target, View source) {
    this.target = target;

    target.expenditurePieChart = Utils.findRequiredViewAsType(source, R.id.expenditure_pie_chart, "field 'expenditurePieChart'", PieChart.class);
    target.expenditureBarChart = Utils.findRequiredViewAsType(source, R.id.expenditure_bar_chart, "field 'expenditureBarChart'", BarChart.class);
    target.expenditureLineChart = Utils.findRequiredViewAsType(source, R.id.expenditure_line_chart, "field 'expenditureLineChart'", LineChart.class);
    target.expenditureTotal = Utils.findRequiredViewAsType(source, R.id.expenditure_total, "field 'expenditureTotal'", TextView.class);
    target.expenditureRecyclerview = Utils.findRequiredViewAsType(source, R.id.expenditure_recyclerview, "field 'expenditureRecyclerview'", RecyclerView.class);
    target.expenditureAmount = Utils.findRequiredViewAsType(source, R.id.expenditure_amount, "field 'expenditureAmount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExpenditureFragment target = this.target;
    // Unbinding works only once: the saved target is cleared first, so a second call finds null
    // and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expenditurePieChart = null;
    target.expenditureBarChart = null;
    target.expenditureLineChart = null;
    target.expenditureTotal = null;
    target.expenditureRecyclerview = null;
    target.expenditureAmount = null;
  }
}
