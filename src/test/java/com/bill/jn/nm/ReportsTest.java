/*
 * Drives the report screen under Robolectric: each test writes bills into the local book store,
 * opens the report through the home screen's statistics button, steers it with the date picker,
 * period buttons, book popup and chart button, and reads totals, group rows and charts back from
 * the views. setUp signs in, adds a second book and waits for the home screen to create the
 * personal one, kept in home. After each step the helpers idle the main looper and lay the window
 * out again, since the rows and charts read here exist only after layout.
 */
package com.bill.jn.nm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fensazo.wangcai.activity.MainActivity;
import com.fensazo.wangcai.activity.MemberCentreActivity;
import com.fensazo.wangcai.activity.ReportActivity;
import com.fensazo.wangcai.bean.ConstantsBean;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BookDataManager;
import com.fensazo.wangcai.utils.CommonUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsManager;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.net.api.ApiClient;
import app.sdk.library.core.callback.ResponseCallback;
import okhttp3.Request;
import okhttp3.Response;
import server.ReplacementServer;

/** The report screen: expense and income reports per period, date and book; the chart switch behind the VIP check. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * Id of the second book, type 1, which setUp saves under the name 旅行; bills pass it as a
     * string and setUp parses it to a long, so it must stay numeric.
     */
    private static final String TRIP = "2002";

    private ReplacementServer server;
    /**
     * The home screen stays alive for the whole test: start() opens the report from it, and
     * tearDown destroys it last.
     */
    private ActivityController<MainActivity> main;
    /**
     * Null until start() runs, which is why tearDown checks it before destroying.
     */
    private ActivityController<ReportActivity> controller;
    private ReportActivity activity;
    /** The personal book the home screen creates for the new user. */
    private String home;

    @Before
    public void setUp() {
        server = TestServer.get();
        PrefsManager.getInstance().putBoolean("is_confirm_user_agreement", true);
        // The second book exists before any screen loads, so the book popup has a row for pickBook
        // to tap.
        BookDataManager.BookRepository.saveBook(Long.parseLong(TRIP), "旅行", 1);
        AssetsTest.login();
        // setup() drives create, start and resume; the personal book appears later, hence the wait
        // that follows.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.waitFor(() -> !AppPrefs.getInstance().getBookId().isEmpty());
        home = AppPrefs.getInstance().getBookId();
    }

    @After
    public void tearDown() {
        // Pending main-thread work runs first, so nothing posted by the last step lands on an
        // activity that is already destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        main.pause().stop().destroy();
    }

    @Test
    public void expenseReportFollowsPeriodDateAndBook() {
        // Only the home book's expenses count: the 500 income and the 77 in the trip book stay out
        // of every home total below.
        bill(30, 0, "餐饮", "2023-05-17 09:00", home);
        bill(20, 0, "餐饮", "2023-05-17 12:30", home);
        bill(100, 0, "交通", "2023-05-15 08:00", home);
        bill(60, 0, "娱乐", "2023-05-03 10:00", home);
        bill(200, 0, "购物", "2023-02-10 10:00", home);
        bill(500, 1, "工资", "2023-05-17 09:00", home);
        bill(77, 0, "餐饮", "2023-05-17 10:00", TRIP);
        start();

        // No period button has been tapped yet, and 410 is 200+100+60+30+20, which includes the
        // February bill, so the screen starts on the whole year of the picked date.
        pickDate(2023, 5, 17, 10, 0);
        assertEquals("2023年 5 月17 日", text(R.id.rs_date_type_item));
        assertEquals("￥ 410.00", text(R.id.expenditure_total));
        // Rows are ordered by sum, largest first; 餐饮 merges its two bills into 2笔 for 30+20 = 50.
        assertEquals(Arrays.asList("购物. 1笔 200.00", "交通. 1笔 100.00", "娱乐. 1笔 60.00", "餐饮. 2笔 50.00"),
                rows(R.id.expenditure_recyclerview));

        // May only: the February 200 drops out, leaving 100+60+30+20 = 210.
        click(R.id.report_month);
        assertEquals("￥ 210.00", text(R.id.expenditure_total));
        assertEquals(Arrays.asList("交通. 1笔 100.00", "娱乐. 1笔 60.00", "餐饮. 2笔 50.00"), rows(R.id.expenditure_recyclerview));

        // 17 May 2023 is a Wednesday, so its week runs from 15 to 21 May: the 3 May bill drops
        // out, leaving 100+30+20 = 150.
        click(R.id.report_week);
        assertEquals("￥ 150.00", text(R.id.expenditure_total));
        assertEquals(Arrays.asList("交通. 1笔 100.00", "餐饮. 2笔 50.00"), rows(R.id.expenditure_recyclerview));

        click(R.id.report_day);
        assertEquals("￥ 50.00", text(R.id.expenditure_total));
        assertEquals(Arrays.asList("餐饮. 2笔 50.00"), rows(R.id.expenditure_recyclerview));

        // Switching book keeps the day period, so only the trip book's 77 on 17 May remains.
        pickBook("旅行");
        assertEquals("旅行", text(R.id.report_book_item));
        assertEquals("￥ 77.00", text(R.id.expenditure_total));
        assertEquals(Arrays.asList("餐饮. 1笔 77.00"), rows(R.id.expenditure_recyclerview));
    }

    @Test
    public void incomeReportFollowsPeriodDateAndBook() {
        bill(500, 1, "工资", "2023-05-17 09:00", home);
        bill(88, 1, "红包", "2023-05-16 20:00", home);
        bill(1000, 1, "奖金", "2023-03-01 09:00", home);
        bill(30, 0, "餐饮", "2023-05-17 09:00", home);
        bill(300, 1, "兼职", "2023-05-17 10:00", TRIP);
        start();
        ((SmartTabLayout) activity.findViewById(R.id.report_smartTabLayout)).getTabAt(1).performClick();

        // The income tab was selected just before; its year view counts 1000+500+88 = 1588 and
        // leaves out the 30 expense and the trip book's 300.
        pickDate(2023, 5, 17, 10, 0);
        assertEquals("￥ 1588.00", text(R.id.income_total));
        assertEquals(Arrays.asList("奖金. 1笔 1000.00", "工资. 1笔 500.00", "红包. 1笔 88.00"), rows(R.id.income_recyclerview));

        // The week of Wednesday 17 May keeps the 16 May 88 and the 17 May 500 and drops the March
        // 1000, giving 588.
        click(R.id.report_week);
        assertEquals("￥ 588.00", text(R.id.income_total));
        assertEquals(Arrays.asList("工资. 1笔 500.00", "红包. 1笔 88.00"), rows(R.id.income_recyclerview));

        click(R.id.report_day);
        assertEquals("￥ 500.00", text(R.id.income_total));

        // A new date keeps the chosen period, so the day of 16 May holds the 88 bill alone.
        pickDate(2023, 5, 16, 8, 0);
        assertEquals("￥ 88.00", text(R.id.income_total));
        assertEquals(Arrays.asList("红包. 1笔 88.00"), rows(R.id.income_recyclerview));

        // The period goes back to the year, then the book changes to the trip book, where the only
        // income is the 300.
        click(R.id.report_year);
        pickBook("旅行");
        assertEquals("￥ 300.00", text(R.id.income_total));
        assertEquals(Arrays.asList("兼职. 1笔 300.00"), rows(R.id.income_recyclerview));
    }

    @Test
    public void chartSwitchNeedsVipThenCyclesPieBarLine() {
        // One expense and two incomes, so after the switch the income bar chart has two real
        // groups to pad.
        bill(30, 0, "餐饮", "2023-05-17 09:00", home);
        bill(500, 1, "工资", "2023-05-17 09:00", home);
        bill(80, 1, "红包", "2023-05-17 09:00", home);
        start();
        pickDate(2023, 5, 17, 10, 0);

        // Without VIP the chart button opens a member dialog and leaves the pie chart showing.
        click(R.id.report_chart);
        Dialog member = ShadowDialog.getLatestDialog();
        assertTrue(member.isShowing());
        assertEquals(View.VISIBLE, visibility(R.id.expenditure_pie_chart));
        member.findViewById(R.id.ntv_determine).performClick();
        assertEquals(MemberCentreActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After the grant, the same button advances the chart type through pie, bar, line and back
        // to pie.
        becomeVip();
        click(R.id.report_chart);
        assertEquals(View.GONE, visibility(R.id.expenditure_pie_chart));
        assertEquals(View.VISIBLE, visibility(R.id.expenditure_bar_chart));
        // both tabs follow; fewer than eight groups are padded with empty bars to x = 1..8
        BarChart bars = activity.findViewById(R.id.income_bar_chart);
        // Two income groups, 500 and 80, plus six empty bars make the eight entries.
        IBarDataSet set = bars.getData().getDataSetByIndex(0);
        assertEquals(8, set.getEntryCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(i + 1, set.getEntryForIndex(i).getX(), 0f);
        }
        // The first bar is the largest group, the 500, matching the lists' largest-first order.
        assertEquals(500f, set.getEntryForIndex(0).getY(), 0f);
        click(R.id.report_chart);
        assertEquals(View.GONE, visibility(R.id.expenditure_bar_chart));
        assertEquals(View.VISIBLE, visibility(R.id.expenditure_line_chart));
        click(R.id.report_chart);
        assertEquals(View.GONE, visibility(R.id.expenditure_line_chart));
        assertEquals(View.VISIBLE, visibility(R.id.expenditure_pie_chart));
        // Cycling the charts leaves the data alone: the single 30 expense still makes the total.
        assertEquals("￥ 30.00", text(R.id.expenditure_total));
    }

    /** Week Monday..Sunday, month and year: the first instant is in, the next period's first instant is out. */
    @Test
    public void periodBoundaries() {
        // Amounts are powers of two, so each total is a sum of distinct bits that names exactly
        // which bills were counted; each pair of bills sits on either side of a boundary.
        bill(1, 0, "餐饮", "2023-05-14 23:59", home);   // Sunday before
        bill(2, 0, "餐饮", "2023-05-15 00:00", home);   // Monday
        bill(4, 0, "餐饮", "2023-05-21 23:59", home);   // Sunday
        bill(8, 0, "餐饮", "2023-05-22 00:00", home);   // next Monday
        bill(16, 0, "餐饮", "2023-05-01 00:00", home);
        bill(32, 0, "餐饮", "2023-05-31 23:59", home);
        bill(64, 0, "餐饮", "2023-04-30 23:59", home);
        bill(128, 0, "餐饮", "2023-06-01 00:00", home);
        bill(256, 0, "餐饮", "2023-01-01 00:00", home);
        bill(512, 0, "餐饮", "2023-12-31 23:59", home);
        bill(1024, 0, "餐饮", "2022-12-31 23:59", home);
        bill(2048, 0, "餐饮", "2024-01-01 00:00", home);
        start();

        pickDate(2023, 5, 21, 18, 0);   // a Sunday
        click(R.id.report_week);
        // Week: 2 + 4 = 6, the Monday midnight and the Sunday 23:59; the 1 before and the 8 after
        // fall outside.
        assertEquals("￥ 6.00", text(R.id.expenditure_total));
        pickDate(2023, 5, 15, 0, 0);    // the Monday
        // Picking the week's first instant gives the same week and the same 6, so the start is
        // inclusive.
        assertEquals("￥ 6.00", text(R.id.expenditure_total));
        click(R.id.report_month);
        // May: 1+2+4+8+16+32 = 63; the 64 on 30 April and the 128 on 1 June stay out.
        assertEquals("￥ 63.00", text(R.id.expenditure_total));
        click(R.id.report_year);
        // 2023: the bills from 1 to 512 sum to 1023, and the 1024 and the 2048 on either side stay
        // out.
        assertEquals("￥ 1023.00", text(R.id.expenditure_total));
    }

    /** Groups: count and sum per category, share of the total, largest first; small shares share one "其它" slice. */
    @Test
    public void groupingSums() {
        // On 17 May the home book holds 餐饮 12.5 + 7.5 = 20, 交通 150, 医疗 5 and 娱乐 3, a total of 178;
        // the 40 income under 餐饮 does not join the expense group of that name.
        bill(12.5, 0, "餐饮", "2023-05-17 09:00", home);
        bill(7.5, 0, "餐饮", "2023-05-17 19:00", home);
        bill(150, 0, "交通", "2023-05-17 08:00", home);
        bill(3, 0, "娱乐", "2023-05-17 21:00", home);
        bill(5, 0, "医疗", "2023-05-17 11:00", home);
        bill(40, 1, "餐饮", "2023-05-17 11:00", home);
        bill(19.9, 0, "饮料", "2023-05-17 09:00", TRIP);
        bill(9.9, 0, "饮料", "2023-05-17 10:00", TRIP);
        start();
        pickDate(2023, 5, 17, 10, 0);
        click(R.id.report_day);

        assertEquals("￥ 178.00", text(R.id.expenditure_total));
        assertEquals(Arrays.asList("交通. 1笔 150.00", "餐饮. 2笔 20.00", "医疗. 1笔 5.00", "娱乐. 1笔 3.00"),
                rows(R.id.expenditure_recyclerview));
        // Each share is the group sum over the total, rounded to two places: 150/178 = 84.27%,
        // 20/178 = 11.24%, 5/178 = 2.81%, 3/178 = 1.69%.
        assertEquals(Arrays.asList("84.27%", "11.24%", "2.81%", "1.69%"), shares(R.id.expenditure_recyclerview));

        PieChart pie = activity.findViewById(R.id.expenditure_pie_chart);
        IPieDataSet slices = pie.getData().getDataSet();
        // Four groups give three slices: 医疗 and 娱乐 fold into 其它, whose value (5+3)/178 × 100 ≈
        // 4.49 is a percentage, not an amount.
        assertEquals(3, slices.getEntryCount());
        assertEquals("交通", slices.getEntryForIndex(0).getLabel());
        assertEquals("餐饮", slices.getEntryForIndex(1).getLabel());
        assertEquals("其它", slices.getEntryForIndex(2).getLabel());
        assertEquals(4.49f, slices.getEntryForIndex(2).getValue(), 0.01f);

        pickBook("旅行"); // 19.9 + 9.9 in doubles is 29.799999999999997
        // The total and the row both round to two places, so the display shows 29.80 and not
        // 29.79.
        assertEquals("￥ 29.80", text(R.id.expenditure_total));
        assertEquals(Arrays.asList("饮料. 2笔 29.80"), rows(R.id.expenditure_recyclerview));
    }

    /** More than eight groups: the bar chart shows eight at a time however often it reloads. */
    @Test
    public void barZoomStaysAtEightBarsOnReload() {
        // Ten expense and ten income categories, each its own group, so both bar charts hold more
        // than eight bars.
        for (int i = 0; i < 10; i++) {
            bill(10 + i, 0, "支出" + i, "2023-05-17 09:00", home);
            bill(10 + i, 1, "收入" + i, "2023-05-17 09:00", home);
        }
        start();
        becomeVip();
        click(R.id.report_chart);
        for (int load = 0; load < 3; load++) {
            // Each pass reloads the same day; a scale that multiplied on every reload would read
            // 1.5625 on the second pass instead of 10/8 = 1.25.
            pickDate(2023, 5, 17, 10, 0);
            assertEquals(10 / 8f, ((BarChart) activity.findViewById(R.id.expenditure_bar_chart)).getScaleX(), 0.001f);
            assertEquals(10 / 8f, ((BarChart) activity.findViewById(R.id.income_bar_chart)).getScaleX(), 0.001f);
        }
    }

    // ------------------------------------------------------------------ helpers

    private void bill(double money, int type, String category, String when, String book) {
        // Type 0 is an expense and 1 an income, as the reports here count them; the time is parsed
        // at minute precision.
        BookDataManager.WritePenQuery.addWritePen(money, type, category, "现金",
                CommonUtils.parseDateWithFormat(when, "yyyy-MM-dd HH:mm"), book, "");
    }

    /** The statistics button of the home screen opens the report screen. */
    private void start() {
        main.get().findViewById(R.id.bill_iv_statistics).performClick();
        // Under Robolectric the click only records the intent, so the report is built from it by
        // hand and gets whatever extras the home screen put in.
        Intent report = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        controller = Robolectric.buildActivity(ReportActivity.class, report).setup();
        activity = controller.get();
        // A first layout, so the initial lists and charts exist before any assertion.
        layout();
    }

    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // A fixed exact size of 1080×1920; without a layout pass the RecyclerView has no child
        // rows for rows() and shares() to read.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        layout();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** The group rows shown: "name. count笔 amount". */
    private List<String> rows(int recyclerId) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = activity.findViewById(recyclerId);
        // Only rows laid out as children are read, so every group must fit the 1920-pixel window;
        // children without a name view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.rli0_name);
            if (name != null) {
                rows.add(name.getText() + " " + ((TextView) row.findViewById(R.id.rli0_data)).getText());
            }
        }
        return rows;
    }

    private List<String> shares(int recyclerId) {
        List<String> shares = new ArrayList<>();
        RecyclerView list = activity.findViewById(recyclerId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView share = list.getChildAt(i).findViewById(R.id.rli0_total_proportion);
            if (share != null) {
                shares.add(share.getText().toString());
            }
        }
        return shares;
    }

    /** Opens the date picker, turns its wheels and confirms. */
    private void pickDate(int year, int month, int day, int hour, int minute) {
        // report_ll opens the picker, which Robolectric reports as the latest dialog.
        click(R.id.report_ll);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.dp_year)).setValue(year);
        ((NumberPicker) picker.findViewById(R.id.dp_month)).setValue(month);
        ((NumberPicker) picker.findViewById(R.id.dp_day)).setValue(day);
        ((NumberPicker) picker.findViewById(R.id.dp_hour)).setValue(hour);
        ((NumberPicker) picker.findViewById(R.id.dp_minute)).setValue(minute);
        ((NumberPicker) picker.findViewById(R.id.dp_second)).setValue(0);
        // Confirming reloads the report for the wheel values, and the layout that follows shows
        // the result.
        picker.findViewById(R.id.dp_confirm).performClick();
        layout();
    }

    /** Opens the book picker and taps the row of this book. */
    private void pickBook(String name) {
        click(R.id.report_book);
        // The book list is a popup window outside the activity's window, so its content is
        // measured and laid out on its own, taking only the height it needs up to 1920.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        ViewGroup books = content.findViewById(R.id.choose_book_item_recyclerview);
        for (int i = 0; i < books.getChildCount(); i++) {
            View row = books.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.choose_book_item_adapter_name)).getText().toString())) {
                row.performClick();
                layout();
                return;
            }
        }
        // Reached only when no row shows the name.
        throw new AssertionError("no book row " + name);
    }

    /** The server grants the signed-in user VIP, and the app's update call stores it. */
    private void becomeVip() {
        server.grantVip(Long.parseLong(UserUtils.getUserId()), "2099-12-31");
        // The callback ignores every outcome; completion is detected by the wait below, which
        // returns once ConstantsBean no longer reports the VIP as expired.
        ApiClient.getInstance().checkUpdate(new Callback());
        TestServer.waitFor(() -> !ConstantsBean.isVipOutOffTime());
    }

    /**
     * Every hook is empty, because becomeVip watches ConstantsBean instead of the response.
     */
    private static class Callback extends ResponseCallback<String> {
        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onSuccess(Response response, String body) {
        }

        @Override
        public void onError(Response response, int code, Exception e) {
        }

        @Override
        public void onFailure(Request request, Exception e) {
        }
    }
}
