/*
 * Connects ReportActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required id under source, casts it to the field's type and stores it
 * in the target. The eight clickable views are also kept here and get listeners that forward to
 * target.onViewClicked. unbind reverses this once: it drops the target, nulls every field, then
 * detaches each listener, and a second call throws.
 */
package com.fensazo.wangcai.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind, and unbind uses it to detect a repeated call.
   */
  private ReportActivity target;

  /**
   * Uncast references to the clickable views, kept so that unbind can remove their listeners after
   * the activity's fields are nulled.
   */
  private View viewReportIvReturn;

  private View viewReportYear;

  private View viewReportMonth;

  private View viewReportWeek;

  private View viewReportDay;

  private View viewReportLl;

  private View viewReportBook;

  private View viewReportChart;

  /**
   * Each lookup throws, with the quoted field and method text in its message, if the id is absent
   * under source or the view has the wrong type. The layout must therefore contain every id listed
   * here.
   */
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.reportRlName = Utils.findRequiredViewAsType(source, R.id.report_rl_name, "field 'reportRlName'", TextView.class);
    // A clickable view is found once as a plain View, cast for the activity's field, and the
    // uncast reference is stored for unbind.
    view = Utils.findRequiredView(source, R.id.report_iv_return, "field 'reportIvReturn' and method 'onViewClicked'");
    target.reportIvReturn = Utils.castView(view, R.id.report_iv_return, "field 'reportIvReturn'", ImageView.class);
    viewReportIvReturn = view;
    // The debouncing listener ignores further debounced clicks until the main thread re-enables it
    // after the current one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reportRlTitle = Utils.findRequiredViewAsType(source, R.id.report_rl_title, "field 'reportRlTitle'", RelativeLayout.class);
    target.rsDateTypeItem = Utils.findRequiredViewAsType(source, R.id.rs_date_type_item, "field 'rsDateTypeItem'", TextView.class);
    target.rsDateType = Utils.findRequiredViewAsType(source, R.id.rs_date_type, "field 'rsDateType'", LinearLayout.class);
    target.reportYearTv = Utils.findRequiredViewAsType(source, R.id.report_year_tv, "field 'reportYearTv'", TextView.class);
    // Underline views are declared as plain View, so they are assigned straight from the lookup
    // without a cast.
    target.reportYearView = Utils.findRequiredView(source, R.id.report_year_view, "field 'reportYearView'");
    view = Utils.findRequiredView(source, R.id.report_year, "field 'reportYear' and method 'onViewClicked'");
    target.reportYear = Utils.castView(view, R.id.report_year, "field 'reportYear'", LinearLayout.class);
    viewReportYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reportMonthTv = Utils.findRequiredViewAsType(source, R.id.report_month_tv, "field 'reportMonthTv'", TextView.class);
    target.reportMonthView = Utils.findRequiredView(source, R.id.report_month_view, "field 'reportMonthView'");
    view = Utils.findRequiredView(source, R.id.report_month, "field 'reportMonth' and method 'onViewClicked'");
    target.reportMonth = Utils.castView(view, R.id.report_month, "field 'reportMonth'", LinearLayout.class);
    viewReportMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reportWeekTv = Utils.findRequiredViewAsType(source, R.id.report_week_tv, "field 'reportWeekTv'", TextView.class);
    target.reportWeekView = Utils.findRequiredView(source, R.id.report_week_view, "field 'reportWeekView'");
    view = Utils.findRequiredView(source, R.id.report_week, "field 'reportWeek' and method 'onViewClicked'");
    target.reportWeek = Utils.castView(view, R.id.report_week, "field 'reportWeek'", LinearLayout.class);
    viewReportWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reportDayTv = Utils.findRequiredViewAsType(source, R.id.report_day_tv, "field 'reportDayTv'", TextView.class);
    target.reportDayView = Utils.findRequiredView(source, R.id.report_day_view, "field 'reportDayView'");
    view = Utils.findRequiredView(source, R.id.report_day, "field 'reportDay' and method 'onViewClicked'");
    target.reportDay = Utils.castView(view, R.id.report_day, "field 'reportDay'", LinearLayout.class);
    viewReportDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_ll, "field 'reportLl' and method 'onViewClicked'");
    target.reportLl = Utils.castView(view, R.id.report_ll, "field 'reportLl'", LinearLayout.class);
    viewReportLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reportSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.report_smartTabLayout, "field 'reportSmartTabLayout'", SmartTabLayout.class);
    target.reportViewPager = Utils.findRequiredViewAsType(source, R.id.report_viewPager, "field 'reportViewPager'", ViewPager.class);
    target.reportBookItem = Utils.findRequiredViewAsType(source, R.id.report_book_item, "field 'reportBookItem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report_book, "field 'reportBook' and method 'onViewClicked'");
    target.reportBook = Utils.castView(view, R.id.report_book, "field 'reportBook'", LinearLayout.class);
    viewReportBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_chart, "field 'reportChart' and method 'onViewClicked'");
    target.reportChart = Utils.castView(view, R.id.report_chart, "field 'reportChart'", ImageView.class);
    viewReportChart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Call at most once per binding. Afterwards the activity's view fields are null, and using any
   * of them throws NullPointerException.
   */
  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportRlName = null;
    target.reportIvReturn = null;
    target.reportRlTitle = null;
    target.rsDateTypeItem = null;
    target.rsDateType = null;
    target.reportYearTv = null;
    target.reportYearView = null;
    target.reportYear = null;
    target.reportMonthTv = null;
    target.reportMonthView = null;
    target.reportMonth = null;
    target.reportWeekTv = null;
    target.reportWeekView = null;
    target.reportWeek = null;
    target.reportDayTv = null;
    target.reportDayView = null;
    target.reportDay = null;
    target.reportLl = null;
    target.reportSmartTabLayout = null;
    target.reportViewPager = null;
    target.reportBookItem = null;
    target.reportBook = null;
    target.reportChart = null;

    // Listeners are removed from the stored views, so the views no longer hold a listener that
    // refers to the activity.
    viewReportIvReturn.setOnClickListener(null);
    viewReportIvReturn = null;
    viewReportYear.setOnClickListener(null);
    viewReportYear = null;
    viewReportMonth.setOnClickListener(null);
    viewReportMonth = null;
    viewReportWeek.setOnClickListener(null);
    viewReportWeek = null;
    viewReportDay.setOnClickListener(null);
    viewReportDay = null;
    viewReportLl.setOnClickListener(null);
    viewReportLl = null;
    viewReportBook.setOnClickListener(null);
    viewReportBook = null;
    viewReportChart.setOnClickListener(null);
    viewReportChart = null;
  }
}
