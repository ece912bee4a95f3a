/*
 * Runs a report screen that pairs an expenditure page and an income page in a tab pager and feeds
 * both the same four filters: period (dateType), chart style (chartType), book (bookTimestamp) and
 * selected moment (selectedDate). initView must run first: it binds the views, builds the pager,
 * picks the book whose timestamp equals the stored book id, fills the date label and creates the
 * picker that the time row opens. Every filter change ends in loadData, which hands the current
 * values to both pages. Period taps also restyle the strip via selectDateType, and chart taps are
 * gated by ConstantsBean.isVipOutOffTime().
 */
package com.fensazo.wangcai.activity;

import app.ui.adapter.BillingTabPagerAdapter;
import app.ui.adapter.ChooseBookAdapter;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.BookBeanEA;
import com.fensazo.wangcai.bean.ConstantsBean;
import com.fensazo.wangcai.fragment.ReportStatistics.ExpenditureFragment;
import com.fensazo.wangcai.fragment.ReportStatistics.IncomeFragment;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BookDataManager.BookRepository;
import com.fensazo.wangcai.widget.MemberDialogHelper;
import com.fensazo.wangcai.widget.datepicker.DatePickerDialog;
import com.fensazo.wangcai.widget.datepicker.DateFormatUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 报表
 */
public class ReportActivity extends BaseActivity {


    @BindView(R.id.report_rl_name)
    TextView reportRlName;
    @BindView(R.id.report_iv_return)
    ImageView reportIvReturn;
    @BindView(R.id.report_rl_title)
    RelativeLayout reportRlTitle;
    @BindView(R.id.rs_date_type_item)
    TextView rsDateTypeItem;
    @BindView(R.id.rs_date_type)
    LinearLayout rsDateType;
    @BindView(R.id.report_year_tv)
    TextView reportYearTv;
    @BindView(R.id.report_year_view)
    View reportYearView;
    @BindView(R.id.report_year)
    LinearLayout reportYear;
    @BindView(R.id.report_month_tv)
    TextView reportMonthTv;
    @BindView(R.id.report_month_view)
    View reportMonthView;
    @BindView(R.id.report_month)
    LinearLayout reportMonth;
    @BindView(R.id.report_week_tv)
    TextView reportWeekTv;
    @BindView(R.id.report_week_view)
    View reportWeekView;
    @BindView(R.id.report_week)
    LinearLayout reportWeek;
    @BindView(R.id.report_day_tv)
    TextView reportDayTv;
    @BindView(R.id.report_day_view)
    View reportDayView;
    @BindView(R.id.report_day)
    LinearLayout reportDay;
    @BindView(R.id.report_ll)
    LinearLayout reportLl;
    @BindView(R.id.report_smartTabLayout)
    SmartTabLayout reportSmartTabLayout;
    @BindView(R.id.report_viewPager)
    ViewPager reportViewPager;
    @BindView(R.id.report_book_item)
    TextView reportBookItem;
    @BindView(R.id.report_book)
    LinearLayout reportBook;
    @BindView(R.id.report_chart)
    ImageView reportChart;
    /**
     * Refreshed from BookRepository here in initView and again each time the book picker opens.
     */
    private List<BookBeanEA> books;
    /**
     * Timestamp of the book whose data is shown. It also serves as the book id: it is compared
     * with the id stored in AppPrefs as a string and is passed to the pages as a string. It stays
     * 0 if no book matches at start-up.
     */
    private long bookTimestamp;
    /**
     * The moment last chosen, first set from the current time in "yyyy-MM-dd HH:mm" form and later
     * from the picker's formatted output. Every loadData call sends this value.
     */
    private String selectedDate;
    private ChooseBookAdapter bookAdapter;
    /**
     * Overwritten by loadData with the date it last sent; the income page receives it from there.
     */
    private String startDate = "2009-01-01";
    private int dateType = 0; // 0:年，1：月，2：周，3：日;
    /**
     * Advanced by the chart button in the cycle 0, 1, 2, 0 and sent unchanged to both pages on
     * each reload.
     */
    private int chartType = 0; // 0:饼图，1:条形图,2:折线图;
    /**
     * Used only by loadData to build its fallback date when selectedDate is empty.
     */
    private static String dateFormat = "yyyy-MM-dd";
    private ExpenditureFragment expenditureFragment; // 支出
    private IncomeFragment incomeFragment; // 收入
    /**
     * Titles and fragments are matched by index, so tab 0 is expenditure and tab 1 is income. Both
     * lists must keep the same length and order.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private BillingTabPagerAdapter pagerAdapter;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        incomeFragment = new IncomeFragment();
        expenditureFragment = new ExpenditureFragment();
        tabTitles.add("支出");
        tabTitles.add("收入");
        fragments.add(expenditureFragment);
        fragments.add(incomeFragment);
        // The adapter receives the title and fragment lists in parallel. The tab layout is
        // attached only after the pager has its adapter, so it can build one tab per page.
        pagerAdapter = new BillingTabPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        reportViewPager.setAdapter(pagerAdapter);
        reportSmartTabLayout.setViewPager(reportViewPager);
        reportSmartTabLayout.setOnPageChangeListener(pageChangeListener);
        //初始化账本
        books = BookRepository.getAllBooks();
        // A null or empty list leaves the book label and bookTimestamp at their defaults. Every
        // entry is checked, so if two books share the stored id, the later one wins.
        if (books != null && books.size() > 0) {
            for (int i = 0; i < books.size(); i++) {
                if (AppPrefs.getInstance().getBookId().equals(books.get(i).getBook_timestamp() + "")) {
                    reportBookItem.setText(books.get(i).getBook_name());
                    bookTimestamp = books.get(i).getBook_timestamp();
                }
            }
        }

        // 初始化时间（默认选中当前时间，精确到分钟）
        selectedDate = CommonUtils.formatNow("yyyy-MM-dd HH:mm");
        // formatNow is given the same pattern that updateDateLabel parses with.
        updateDateLabel(selectedDate);
        // The picker must exist before the time row is tapped, because the click handler calls
        // show on it directly.
        initDatePicker();

    }

    /**
     * All three callbacks are empty, so swiping between the pages triggers no reload. Both pages
     * already receive every load.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Single handler for every clickable view, and each branch first plays the click sound. Period
     * buttons store the new type and reload only when it differs, so tapping the active period
     * does nothing more.
     */
    @OnClick({R.id.report_iv_return, R.id.report_year, R.id.report_month, R.id.report_week, R.id.report_day, R.id.report_ll, R.id.report_book, R.id.report_chart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_iv_return:
                SoundManager.getInstance(this).playBuling();
                finish();
                break;
            case R.id.report_year:// 年
                SoundManager.getInstance(this).playBuling();
                if (dateType != 0) {
                    dateType = 0;
                    selectDateType(0);
                }
                break;
            case R.id.report_month:// 月
                SoundManager.getInstance(this).playBuling();
                if (dateType != 1) {
                    dateType = 1;
                    selectDateType(1);
                }
                break;
            case R.id.report_week:// 周
                SoundManager.getInstance(this).playBuling();
                if (dateType != 2) {
                    dateType = 2;
                    selectDateType(2);
                }
                break;
            case R.id.report_day:// 日
                SoundManager.getInstance(this).playBuling();
                if (dateType != 3) {
                    dateType = 3;
                    selectDateType(3);
                }
                break;
            case R.id.report_ll: // 时间
                SoundManager.getInstance(this).playBuling();
                //弹出日期选择器
                datePicker.show(selectedDate);
                break;
            case R.id.report_book://选择账本
                SoundManager.getInstance(this).playBuling();
                showBookPicker();
                break;
            case R.id.report_chart:
                SoundManager.getInstance(this).playBuling();
                // When this check is true, the dialog from MemberDialogHelper is shown instead,
                // and chartType and the icon stay as they were.
                if (ConstantsBean.isVipOutOffTime()) {
                    MemberDialogHelper.showMemberDialog(this);
                } else {
                    // The cycle runs 0 to 1 to 2 to 0. Going by the field's legend, each step
                    // shows the icon of the type the following tap selects: moving from 0 to 1
                    // (bar) shows the line icon, and 2 is line.
                    if (chartType == 0) {
                        chartType = 1;
                        reportChart.setImageResource(R.mipmap.line_chart);
                    } else if (chartType == 1) {
                        chartType = 2;
                        reportChart.setImageResource(R.mipmap.pie_chart);
                    } else if (chartType == 2) {
                        chartType = 0;
                        reportChart.setImageResource(R.mipmap.bar_chart);
                    }
                    // Reload after the change so both pages redraw with the new chartType and the
                    // unchanged other filters.
                    loadData(selectedDate);
                }


                break;
        }
    }

    //选择时间类型
    private void selectDateType(int type) {
        // Highlights one of the four period labels (themeColor, 18sp, underline visible) and dims
        // the other three (golden_1, 14sp, underline gone). Callers set dateType before calling,
        // so the reload sends the new period. Any value outside 0 to 3 returns before the reload.
        switch (type) {
            case 0:
                reportYearTv.setTextColor(getResources().getColor(R.color.themeColor));
                reportYearTv.setTextSize(18);
                reportYearView.setVisibility(View.VISIBLE);
                reportMonthTv.setTextColor(getResources().getColor(R.color.golden_1));
                reportMonthTv.setTextSize(14);
                reportMonthView.setVisibility(View.GONE);
                reportWeekTv.setTextColor(getResources().getColor(R.color.golden_1));
                reportWeekTv.setTextSize(14);
                reportWeekView.setVisibility(View.GONE);
                reportDayTv.setTextColor(getResources().getColor(R.color.golden_1));
                reportDayTv.setTextSize(14);
                reportDayView.setVisibility(View.GONE);
                break;
            case 1:
                reportYearTv.setTextColor(getResources().getColor(R.color.golden_1));
                reportYearTv.setTextSize(14);
                reportYearView.setVisibility(View.GONE);
                reportMonthTv.setTextColor(getResources().getColor(R.color.themeColor));
                reportMonthTv.setTextSize(18);
                reportMonthView.setVisibility(View.VISIBLE);
                reportWeekTv.setTextColor(getResources().getColor(R.color.golden_1));
                reportWeekTv.setTextSize(14);
                reportWeekView.setVisibility(View.GONE);
                reportDayTv.setTextColor(getResources().getColor(R.color.golden_1));
                reportDayTv.setTextSize(14);
                reportDayView.setVisibility(View.GONE);
                break;
            case 2:
                reportYearTv.setTextColor(getResources().getColor(R.color.golden_1));
                reportYearTv.setTextSize(14);
                reportYearView.setVisibility(View.GONE);
                reportMonthTv.setTextColor(getResources().getColor(R.color.golden_1));
                reportMonthTv.setTextSize(14);
                reportMonthView.setVisibility(View.GONE);
                reportWeekTv.setTextColor(getResources().getColor(R.color.themeColor));
                reportWeekTv.setTextSize(18);
                reportWeekView.setVisibility(View.VISIBLE);
                reportDayTv.setTextColor(getResources().getColor(R.color.golden_1));
                reportDayTv.setTextSize(14);
                reportDayView.setVisibility(View.GONE);
                break;
            case 3:
                reportYearTv.setTextColor(getResources().getColor(R.color.golden_1));
                reportYearTv.setTextSize(14);
                reportYearView.setVisibility(View.GONE);
                reportMonthTv.setTextColor(getResources().getColor(R.color.golden_1));
                reportMonthTv.setTextSize(14);
                reportMonthView.setVisibility(View.GONE);
                reportWeekTv.setTextColor(getResources().getColor(R.color.golden_1));
                reportWeekTv.setTextSize(14);
                reportWeekView.setVisibility(View.GONE);
                reportDayTv.setTextColor(getResources().getColor(R.color.themeColor));
                reportDayTv.setTextSize(18);
                reportDayView.setVisibility(View.VISIBLE);
                break;
            default:
                return;
        }
        // This is reached only after a valid case, so styling and data always change together.
        loadData(selectedDate);

    }

    /**
     * Each call builds a new full-screen popup with a fresh adapter and a freshly read book list.
     */
    private void showBookPicker() {
        View bookPickerView = LayoutInflater.from(this).inflate(R.layout.choose_book_item, null);
        RecyclerView bookRecyclerView = bookPickerView.findViewById(R.id.choose_book_item_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bookRecyclerView.setLayoutManager(layoutManager);

        bookAdapter = new ChooseBookAdapter(this, bookRecyclerView);
        bookRecyclerView.setAdapter(bookAdapter);
        // The list is reread so that books added or removed since start-up appear. The current
        // book is located by timestamp: row 0 is used when none matches, and the last match wins
        // otherwise.
        books = BookRepository.getAllBooks();
        int selectedIndex = 0;
        for (int j = 0; j < books.size(); j++) {
            if (bookTimestamp == books.get(j).getBook_timestamp()) {
                selectedIndex = j;
            }
        }
        bookAdapter.setBooks(books, selectedIndex);
        TextView cancelTextView = bookPickerView.findViewById(R.id.choose_book_item_cancel);
        // The popup is sized to the whole display and drawn over a translucent black background.
        // It is focusable so that it receives key events.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        final PopupWindow popupWindow = new PopupWindow(bookPickerView, width, height);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popupWindow.showAtLocation(bookPickerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(ReportActivity.this).playBuling();
                popupWindow.dismiss();
            }
        });

        // Choosing a book updates the label and bookTimestamp before dismissing, so the following
        // loadData sends the new book.
        bookAdapter.setOnBookSelectedListener(new ChooseBookAdapter.OnBookSelectedListener() {
            @Override
            public void onBookSelected(String bookName, long bookTimes) {
                SoundManager.getInstance(ReportActivity.this).playBuling();
                reportBookItem.setText(bookName);
                bookTimestamp = bookTimes;
                popupWindow.dismiss();
                loadData(selectedDate);
            }
        });

    }

    /**
     * Created once in initDatePicker and reused for every tap on the time row.
     */
    private DatePickerDialog datePicker;

    private void initDatePicker() {
        // The picker receives a fixed earliest string and, as its other bound, the current time
        // formatted when the picker is built.
        final String today = DateFormatUtils.formatDateTime(System.currentTimeMillis(), true);
        datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(long dateTimeStamp) {
                // The callback stores the reformatted timestamp, reloads, and then relabels.
                // updateDateLabel parses with "yyyy-MM-dd HH:mm", so if this output differs from
                // that pattern, the label keeps its old text.
                selectedDate = DateFormatUtils.formatDateTime(dateTimeStamp, true);
                loadData(selectedDate);
                updateDateLabel(selectedDate);
            }
        }, "2009-01-01 00:00", today);
        datePicker.setTitleVisible(true);
        datePicker.setShowHour(true);
        datePicker.setShowMinute(true);
        datePicker.setShowSecond(true);

    }

    /**
     * Sends the same date, period, chart type and book to both pages; the book timestamp is sent
     * as a decimal string, so 0 becomes "0". A null or empty date falls back to the current date
     * in dateFormat, which carries no time part, unlike selectedDate.
     */
    private void loadData(String date) {
        date = TextUtils.isEmpty(date) ? CommonUtils.formatNow(dateFormat) : date;
        startDate = date;
        // The null checks skip any page whose fragment has not been created. After initView, both
        // exist.
        if (expenditureFragment != null) {
            expenditureFragment.loadData(date, dateType, chartType, bookTimestamp + "");
        }
        if (incomeFragment != null) {
            incomeFragment.loadData(startDate, dateType, chartType, bookTimestamp + "");
        }
    }

    private void updateDateLabel(String date) {
        // 显示年月日
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            java.util.Date dateTime = sdf.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateTime);

            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            rsDateTypeItem.setText(year + "年 " + month + " 月" + day + " 日");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


}
