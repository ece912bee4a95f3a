/*
 * Shows a month calendar of money records: days that have records get a mark, and the list below
 * shows the records of the selected day with that day's income, expenditure and balance. initView
 * binds the views, hooks the calendar callbacks to this activity and loads the current month and
 * day. After that, month paging goes to loadMonth and day selection goes to loadDay. Both loaders
 * share the cache fields selectedMonth and selectedDay and return early when handed the same
 * string again; onResume defeats this so data written elsewhere shows up. Day records become
 * CalendarBean rows in dayBeans, the list the adapter was built on.
 */
package com.fensazo.wangcai.activity;

import app.ui.adapter.CalendarAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.fensazo.wangcai.bean.CalendarBean;
import com.fensazo.wangcai.bean.WritePenBeanEA;
import com.fensazo.wangcai.utils.BookDataManager.WritePenQuery;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.SoundManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener {
    @BindView(R.id.calendar_iv_return)
    ImageView calendarIvReturn;
    @BindView(R.id.calendar_iv_add)
    ImageView calendarIvAdd;
    @BindView(R.id.calendar_title)
    LinearLayout calendarTitle;
    @BindView(R.id.calendar_calendarView)
    CalendarView calendarCalendarView;
    @BindView(R.id.calendar_calendarLayout)
    CalendarLayout calendarCalendarLayout;
    @BindView(R.id.calendar_selected_date)
    TextView calendarSelectedDate;
    @BindView(R.id.calendar_recyclerview)
    RecyclerView calendarRecyclerview;
    private CalendarAdapter adapter;
    /**
     * Key of the day last loaded. loadDay skips any call with an equal string, and onResume sets
     * it to null to force a reload.
     */
    private String selectedDay;
    /**
     * Rows shown in the list. The adapter is built on this same list object, so loadDay clears and
     * refills it rather than replacing it.
     */
    private List<CalendarBean> dayBeans = new ArrayList<>();
    /**
     * Raw records of the selected day, replaced by each query result in loadDay.
     */
    private List<WritePenBeanEA> dayRecords = new ArrayList<>();
    /**
     * Raw records of the shown month, used only to find which days get a mark.
     */
    private List<WritePenBeanEA> monthRecords = new ArrayList<>();
    private double expenditure = 0.00f;//支出
    /**
     * Running totals for the selected day, set back to zero at the start of each loadDay.
     */
    private double income = 0.00f;
    /**
     * Set to income minus expenditure once all of the day's records are summed.
     */
    private double balance = 0.00f;
    /**
     * Key of the month last loaded, compared and reset the same way as selectedDay.
     */
    private String selectedMonth;

    /**
     * Builds a marker Calendar for one day. y, m and d fix the date, and color and text become its
     * main scheme. An empty Scheme and two fixed-color text schemes are then added to its scheme
     * list. loadMonth calls it twice with the same arguments, once for the map key and once for
     * the value, so the key matches the value's string form.
     */
    private Calendar createScheme(int y, int m, int d, int color, String text) {
        Calendar scheme = new Calendar();
        scheme.setYear(y);
        scheme.setMonth(m);
        scheme.setDay(d);
        scheme.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        scheme.setScheme(text);
        Calendar.Scheme orScheme = new Calendar.Scheme();
        scheme.addScheme(orScheme);
        scheme.addScheme(0xFF008800, "假");
        scheme.addScheme(0xFF008800, "节");
        return scheme;
    }

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it.
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        // Registering this activity for the three callbacks routes day selection to loadDay and
        // month paging to loadMonth; year changes are ignored.
        calendarCalendarView.setOnCalendarSelectListener(this);
        calendarCalendarView.setOnYearChangeListener(this);
        calendarCalendarView.setOnMonthChangeListener(this);
        // The first header text uses the view's current date without zero padding, the same shape
        // onCalendarSelect writes later.
        calendarSelectedDate.setText(calendarCalendarView.getCurYear() + "  年 " + calendarCalendarView.getCurMonth() + " 月 " + calendarCalendarView.getCurDay() + " 日");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        calendarRecyclerview.setLayoutManager(layoutManager);
        // The adapter holds dayBeans itself, so refilling that list in loadDay is what changes the
        // rows.
        adapter = new CalendarAdapter(this, R.layout.calenar_income_item, dayBeans);
        calendarRecyclerview.setAdapter(adapter);
        //添加动画模板
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setEnableLoadMore(false);
        adapter.bindToRecyclerView(calendarRecyclerview);
        // Month is loaded first, then day. Each call stores its string in selectedMonth or
        // selectedDay, which onResume reads back to reload the same view. A ParseException is only
        // printed, not rethrown.
        try {
            loadMonth(CommonUtils.getCurrentDate("yyyy-MM"));
            loadDay(CommonUtils.getCurrentDate("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs again after initView and on return from WriteNoteActivity: the shown month and
            // day are queried again, so a bill just written appears.
            String month = selectedMonth, day = selectedDay;
            // Nulling both keys first makes the equals checks in loadMonth and loadDay fail, so
            // both query again even for unchanged strings.
            selectedMonth = null;
            selectedDay = null;
            loadMonth(month);
            loadDay(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void loadDay(String value) throws ParseException {
        // The cache key is the raw string, so "yyyy-M-d" from a click and "yyyy-MM-dd" from
        // initView differ for months or days below 10, e.g. 3 versus 03, and the same day is
        // queried again.
        if (value.equals(selectedDay)) {
            return;
        }
        // The key is stored before parsing, so a string that fails to parse still blocks a later
        // call with the same value.
        selectedDay = value;
        dayBeans.clear();
        dayRecords.clear();
        expenditure = 0.00f;
        income = 0.00f;
        balance = 0.00f;
        String startDate = CommonUtils.convertDate(value, "yyyy-MM-dd");//以天为单位；该天闭区间的开始时间
        String endDate = startDate.substring(0, 10) + " 23:59:59";//以天为单位；该天闭区间的结束时间
        dayRecords = WritePenQuery.queryBetween(startDate, endDate);
        // With no records the list is hidden and the adapter is not notified; dayBeans is already
        // empty at that point.
        if (dayRecords.size() > 0) {
            for (int i = 0; i < dayRecords.size(); i++) {
                WritePenBeanEA writePenBeanEA = dayRecords.get(i);
                // Type 1 counts as income; every other type value counts as expenditure. For
                // example, a record of 50 with type 1 and one of 30 with type 0 give income 50,
                // expenditure 30 and balance 20.
                if (writePenBeanEA.getWp_type() == 1) {
                    income += writePenBeanEA.getWp_amount_money();
                } else {
                    expenditure += writePenBeanEA.getWp_amount_money();
                }
            }
            balance = income - expenditure;
            // 转换数据格式并且加载数据
            for (int i = 0; i < dayRecords.size(); i++) {
                WritePenBeanEA writePenBeanEA = dayRecords.get(i);
                CalendarBean calendarBean = new CalendarBean();
                calendarBean.setCbAmountMoney(writePenBeanEA.getWp_amount_money());//金额
                calendarBean.setCbBalanceDay(balance);//当天结余
                calendarBean.setCbSameSayExpenditure(expenditure);//当天支出
                calendarBean.setCbSameDayIncome(income);//当天收入
                // The record time is re-formatted to minute precision for display.
                calendarBean.setCbTime(CommonUtils.formatDate(writePenBeanEA.getWp_data(), "yyyy-MM-dd HH:mm"));
                calendarBean.setCbSourceUse(writePenBeanEA.getWp_source_use());
                calendarBean.setCbType(writePenBeanEA.getWp_type());
                dayBeans.add(calendarBean);
            }
            // dayBeans is already the adapter's list, so this hands the same object back before
            // the redraw.
            adapter.setNewData(dayBeans);
            adapter.notifyDataSetChanged();
            calendarRecyclerview.setVisibility(View.VISIBLE);
        } else {
            calendarRecyclerview.setVisibility(View.GONE);
        }
    }

    private void loadMonth(String yearMonth) throws ParseException {
        // Only an identical string returns early. initView passes a zero-padded month while
        // onMonthChange does not, so for months below 10 the same month is queried again.
        if (yearMonth.equals(selectedMonth)) {
            return;
        }
        monthRecords.clear();
        selectedMonth = yearMonth;
        // year and month come from parts 1 and 2 of the string and are used for every mark, so all
        // marks fall in the loaded month.
        int year = CommonUtils.getDatePart(yearMonth, 1);
        int month = CommonUtils.getDatePart(yearMonth, 2);
        String startDate = CommonUtils.convertDate(yearMonth, "yyyy-MM");
        String endDate = CommonUtils.getMonthEnd(yearMonth);
        // The lower bound is the month string converted by convertDate. The upper bound takes
        // getMonthEnd's result, converts it, steps back one day with addDays and appends 23:59:59,
        // so the query ends at the last second of that earlier day.
        monthRecords = WritePenQuery.queryBetween(startDate, CommonUtils.addDays(CommonUtils.convertDate(endDate, "yyyy-MM"), -1, "yyyy-MM-dd") + " 23:59:59");
        if (monthRecords.size() > 0) {
            Map<String, Calendar> map = new HashMap<>();
            // day holds the last day marked. Starting it at 0 makes the first record add a mark
            // unless its day reads as 0.
            int day = 0;
            for (int i = 0; i < monthRecords.size(); i++) {
                WritePenBeanEA record = monthRecords.get(i);
                String billDate = record.getWp_data();
                int recordDay = CommonUtils.getDayOfMonth(CommonUtils.formatDate(billDate, "yyyy-MM-dd HH:mm"));
                // Only a change from the previous record's day adds a mark. A day that appears
                // again later writes the same key, so each day keeps one entry.
                if (day != recordDay) {
                    day = recordDay;
                    map.put(createScheme(year, month, day, 0xFF40db25, "记").toString(),
                            createScheme(year, month, day, 0xFF40db25, "记"));
                }

            }
            // The view receives one map of marks for the month. With no records this call is
            // skipped and the view's marks are left as they were.
            calendarCalendarView.setSchemeDate(map);
        }
    }

    /**
     * Selections outside the view's range are ignored.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }


    @Override
    public void onYearChange(int year) {
    }

    /**
     * 日历被选中时触发
     *
     * @param calendar  被选中并的日历对象
     * @param isClick   是否是点击事件触发的选中
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        calendarSelectedDate.setText(calendar.getYear() + "  年 " + calendar.getMonth() + " 月 " + calendar.getDay() + " 日");
        // Builds the day string without zero padding. isClick is not read, so selections made
        // without a click also reload the list.
        String clickedDay = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        try {
            loadDay(clickedDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 月份改变时触发
     *
     * @param year  年份
     * @param month 月份
     */
    @Override
    public void onMonthChange(int year, int month) {
        try {
            // Uses the same unpadded form: month 3 gives the suffix -3, not the -03 that initView
            // passes.
            loadMonth(year + "-" + month);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.calendar_iv_add, R.id.calendar_iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opening the editor pauses this activity; onResume then reloads the shown month and
            // day so a new record appears.
            case R.id.calendar_iv_add:
                SoundManager.getInstance(this).playBuling();
                startActivity(WriteNoteActivity.class);
                overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
                break;
            case R.id.calendar_iv_return:
                SoundManager.getInstance(this).playBuling();
                finish();
                break;
        }
    }
}
