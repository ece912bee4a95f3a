/*
 * Binds the income report fragment's six views (three charts, a total label, a list and a
 * container) from the given root view into the fragment's fields. It clears them again on unbind
 * so the fragment keeps no references to a released view hierarchy. It follows the expenditure
 * binding id for id, with income ids in place of expenditure ones.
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

public class IncomeFragment_ViewBinding implements Unbinder {
  private IncomeFragment target;

  public IncomeFragment_ViewBinding(IncomeFragment target, View source) {
    this.target = target;

    target.incomePieChart = Utils.findRequiredViewAsType(source, R.id.income_pie_chart, "field 'incomePieChart'", PieChart.class);
    target.incomeBarChart = Utils.findRequiredViewAsType(source, R.id.income_bar_chart, "field 'incomeBarChart'", BarChart.class);
    target.incomeLineChart = Utils.findRequiredViewAsType(source, R.id.income_line_chart, "field 'incomeLineChart'", LineChart.class);
    target.incomeTotal = Utils.findRequiredViewAsType(source, R.id.income_total, "field 'incomeTotal'", TextView.class);
    target.incomeRecyclerview = Utils.findRequiredViewAsType(source, R.id.income_recyclerview, "field 'incomeRecyclerview'", RecyclerView.class);
    target.incomeAmount = Utils.findRequiredViewAsType(source, R.id.income_amount, "field 'incomeAmount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IncomeFragment target = this.target;
    // Reads and clears the target before nulling fields, so calling unbind twice throws rather
    // than touching an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.incomePieChart = null;
    target.incomeBarChart = null;
    target.incomeLineChart = null;
    target.incomeTotal = null;
    target.incomeRecyclerview = null;
    target.incomeAmount = null;
  }
}
