/*
 * Robolectric tests for the bill screens: writing a bill, the home list and its monthly totals,
 * switching books, bill details with paging, delete and edit, and the calendar. A second group of
 * tests pins down the rules: month bounds, soft deletion, edits keeping the bill type, the amount
 * filter, and adapters handed the same list again. Each job test first calls home(), which signs
 * in a new user, starts MainActivity, waits for the personal book and keeps its id. The bill
 * helper stores bills of the current month directly in the database, and find reads them back by
 * source. Views are reached by laying out the window and running the main looper for 1.1 seconds
 * after each step.
 */
package com.bill.jn.nm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import app.ui.adapter.AssetStewardSelectAdapter;
import app.ui.adapter.BillingDetailPagerAdapter;
import app.ui.adapter.ChooseBookAdapter;
import com.fensazo.wangcai.activity.BillingDetailsActivty;
import com.fensazo.wangcai.activity.CalendarActivity;
import com.fensazo.wangcai.activity.MainActivity;
import com.fensazo.wangcai.activity.WriteNoteActivity;
import com.fensazo.wangcai.bean.AssetStewardBeanEA;
import com.fensazo.wangcai.bean.BookBeanEA;
import com.fensazo.wangcai.bean.WritePenBeanEA;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BookDataManager.BookRepository;
import com.fensazo.wangcai.utils.BookDataManager.WritePenQuery;
import com.fensazo.wangcai.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Issue 5 screens: write a bill, the home list, bill details, the calendar; then their rules. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    /**
     * The month at construction in yyyy-MM form. bill() prefixes its day strings with it.
     */
    private final String month = CommonUtils.formatNow("yyyy-MM");

    /** The current book: the personal book the home screen creates for a new user. */
    private String book;
    /**
     * Kept so tearDown can destroy the home screen.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        // ButterKnife takes clicks again once a posted runnable has run; a test that ended before
        // it ran left clicks off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Marks the user agreement as accepted before any screen opens.
        PrefsManager.getInstance().putBoolean("is_confirm_user_agreement", true);
        // A second book, id 1002, for the switching tests.
        BookRepository.saveBook(1002L, "旅行账本", 1);
    }

    @After
    public void tearDown() {
        // Lets pending posts run before the home screen is torn down.
        idle();
        if (main != null) {
            main.pause().stop().destroy(); // BillFragment leaves EventBus
        }
    }

    /** A new user signs in and opens the home screen, which creates the personal book. */
    private MainActivity home() {
        // The home screen creates the personal book in the background. Waiting for a non-empty
        // book id in AppPrefs makes sure book is set.
        AssetsTest.login();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.waitFor(() -> !AppPrefs.getInstance().getBookId().isEmpty());
        book = AppPrefs.getInstance().getBookId();
        return main.get();
    }

    /** Pull to refresh on the home list. */
    private static void refresh(Activity home) {
        ((SmartRefreshLayout) home.findViewById(R.id.recent_bill_smartrefreshlayout)).autoRefresh();
        // Then runs the looper so the reload and the count-up of the totals finish.
        idle();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void writeBillShowsOnHomeList() {
        Activity home = home();
        // A new user's current book is the personal book.
        assertEquals("个人账本", text(home, R.id.bill_type_item));
        click(home.findViewById(R.id.main_image_cl));
        Intent write = shadowOf(home).getNextStartedActivity();
        WriteNoteActivity w = Robolectric.buildActivity(WriteNoteActivity.class, write).setup().get();
        assertEquals("个人账本", text(w, R.id.wn_book));
        save(w);
        // Checks run in order: an empty amount first, then a zero amount, then a blank category.
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        type(w, R.id.wn_et_amount, "0");
        save(w);
        assertEquals("金额不能为零", ShadowToast.getTextOfLatestToast());
        type(w, R.id.wn_et_amount, "12.5");
        // Empties the category field so the category check fires.
        type(w, R.id.write_note_et_use_source, "");
        save(w);
        assertEquals("类别不能为空", ShadowToast.getTextOfLatestToast());

        type(w, R.id.write_note_et_use_source, "工资");
        ((RadioButton) w.findViewById(R.id.wn_income)).setChecked(true);
        type(w, R.id.wn_et_remarks, "三月");
        // date and time picker: the 1st of this month, 0:05
        click(w.findViewById(R.id.wn_time));
        // The date and time picker dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.dp_day)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.dp_hour)).setValue(0);
        ((NumberPicker) picker.findViewById(R.id.dp_minute)).setValue(5);
        click(picker.findViewById(R.id.dp_confirm));
        Calendar now = Calendar.getInstance();
        // The picker writes the date as year 年, month 月, day 日 with its own spacing, followed by
        // the time.
        assertEquals(now.get(Calendar.YEAR) + "年 " + (now.get(Calendar.MONTH) + 1) + " 月1 日  0:05", text(w, R.id.wn_time));
        // account picker
        click(w.findViewById(R.id.wn_payment_ll));
        // Opens the account popup and picks the row that reads 支付宝.
        clickRow(popupList(R.id.asb_item_recyclerview), "支付宝");
        assertEquals("支付宝", text(w, R.id.wn_fund_management));
        save(w);
        assertTrue(w.isFinishing());

        // The only bill stored.
        WritePenBeanEA bill = WritePenQuery.queryByDateRange(null, null).get(0);
        assertEquals(1, bill.getWp_type());
        assertEquals(12.5, bill.getWp_amount_money(), 0);
        assertEquals("支付宝", bill.getWp_saccount_type());
        // Stored with seconds set to zero.
        assertEquals(month + "-01 00:05:00", bill.getWp_data());
        assertEquals(book, bill.getWp_book_id());
        // the home list reloads on the bill event
        List<View> rows = rows(home.findViewById(R.id.recent_bill_recycler_view));
        assertEquals(1, rows.size());
        // The row name is the category followed by 收入 for an income bill.
        assertEquals("工资收入", text(rows.get(0), R.id.bi_name));
        assertEquals("12.50", text(home, R.id.monthly_income));
    }

    @Test
    public void homeListRefreshAndBookSwitch() {
        Activity home = home();
        // With no bills, the list shows one placeholder row.
        assertTrue(hasText(rows(home.findViewById(R.id.recent_bill_recycler_view)).get(0), "暂无数据"));
        bill(50, 0, "餐饮", "01 08:00:00", book);
        bill(200, 1, "工资", "01 09:00:00", book);
        bill(30, 0, "交通", "01 10:00:00", book);
        // This bill goes in book 1002, so the personal book's list leaves it out.
        bill(7, 0, "门票", "01 10:00:00", "1002");
        refresh(home);
        List<View> rows = rows(home.findViewById(R.id.recent_bill_recycler_view));
        assertEquals(3, rows.size());
        // Newest first: 交通 at 10:00 is first and 餐饮 at 08:00 is last.
        assertEquals("交通支出", text(rows.get(0), R.id.bi_name));
        assertEquals("餐饮支出", text(rows.get(2), R.id.bi_name));
        assertEquals("个人账本", text(home, R.id.bill_type_item));
        assertEquals("200.00", text(home, R.id.monthly_income));
        // Expenses 50 + 30 = 80, so the balance is 200 − 80 = 120.
        assertEquals("80.00", text(home, R.id.monthly_expenditure));
        assertEquals("120.00", text(home, R.id.bill_monthly_balance));

        bill(5, 1, "红包", "02 08:00:00", book);
        refresh(home);
        assertEquals(4, rows(home.findViewById(R.id.recent_bill_recycler_view)).size());
        // A 5 income on the 2nd adds a row and lifts the balance to 125.
        assertEquals("125.00", text(home, R.id.bill_monthly_balance));

        click(home.findViewById(R.id.bill_type));
        // Switching books reloads the list with that book's bills only.
        clickRow(popupList(R.id.choose_book_item_recyclerview), "旅行账本");
        assertEquals("旅行账本", text(home, R.id.bill_type_item));
        rows = rows(home.findViewById(R.id.recent_bill_recycler_view));
        assertEquals(1, rows.size());
        assertEquals("门票支出", text(rows.get(0), R.id.bi_name));
        assertEquals("旅行账本", text(openDetails(home, 0), R.id.bd_vp_book_name)); // the bill's own book

        // A book with no bills brings back the placeholder row.
        BookRepository.saveBook(1003L, "空账本", 1);
        click(home.findViewById(R.id.bill_type));
        clickRow(popupList(R.id.choose_book_item_recyclerview), "空账本");
        rows = rows(home.findViewById(R.id.recent_bill_recycler_view));
        assertEquals(1, rows.size());
        assertTrue(hasText(rows.get(0), "暂无数据"));
    }

    @Test
    public void billDetailsSwipeDeleteModify() {
        Activity home = home();
        bill(50, 0, "餐饮", "01 08:00:00", book);
        bill(200, 1, "工资", "01 09:00:00", book);
        bill(30, 0, "交通", "01 10:00:00", book);
        refresh(home);
        // Opens the details of row 0, the newest bill.
        BillingDetailsActivty d = openDetails(home, 0);
        ViewPager pager = d.findViewById(R.id.bd_viewpager);
        // On the first page the previous button is hidden, and on the last page the next button is
        // hidden.
        assertEquals(View.GONE, d.findViewById(R.id.bd_last).getVisibility());
        click(d.findViewById(R.id.bd_next));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, d.findViewById(R.id.bd_last).getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.GONE, d.findViewById(R.id.bd_next).getVisibility());

        // delete the shown bill (交通 is the newest, so index 2 is 餐饮)
        click(d.findViewById(R.id.bd_iv_details));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.fd_submit));
        idle();
        // Deletion marks the bill with state 3 and leaves it in the database, and the home list
        // drops it.
        assertEquals(3, state("餐饮"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(home.findViewById(R.id.recent_bill_recycler_view)).size());

        // modify the 工资 bill: the editor opens with it, saving updates it
        pager.setCurrentItem(1);
        click(d.findViewById(R.id.bd_modify));
        Intent edit = shadowOf(d).getNextStartedActivity();
        assertEquals(WriteNoteActivity.class.getName(), edit.getComponent().getClassName());
        WriteNoteActivity w = Robolectric.buildActivity(WriteNoteActivity.class, edit).setup().get();
        // The editor is filled with the bill's amount in the form of a double, 200.0.
        assertEquals("200.0", text(w, R.id.wn_et_amount));
        type(w, R.id.wn_et_amount, "250");
        save(w);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        WritePenBeanEA salary = find("工资");
        assertEquals(250, salary.getWp_amount_money(), 0);
        assertEquals(1, salary.getWp_type());
        // The monthly income shows the edited 250 in place of 200.
        assertEquals("250.00", text(home, R.id.monthly_income));
    }

    @Test
    public void calendarMarksDaysAndListsADay() {
        Activity home = home();
        bill(100, 1, "工资", "01 12:00:00", book);
        bill(30, 0, "餐饮", "01 13:00:00", book);
        // A bill at midnight on the 2nd belongs to the 2nd.
        bill(20, 0, "交通", "02 00:00:00", book);
        click(home.findViewById(R.id.bill_iv_calendar));
        Intent open = shadowOf(home).getNextStartedActivity();
        ActivityController<CalendarActivity> c = Robolectric.buildActivity(CalendarActivity.class, open).setup();
        CalendarActivity cal = c.get();
        idle();
        Calendar now = Calendar.getInstance();
        // Day cells are found by a content description such as year 年, month 月, then day 日.
        String prefix = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月";
        // A day with bills shows the 记 mark, and a day without bills does not.
        assertTrue(day(cal, prefix + "1日").getText().toString().contains("记"));
        assertTrue(day(cal, prefix + "2日").getText().toString().contains("记"));
        assertFalse(day(cal, prefix + "3日").getText().toString().contains("记"));

        click(day(cal, prefix + "1日"));
        idle();
        assertEquals(now.get(Calendar.YEAR) + "  年 " + (now.get(Calendar.MONTH) + 1) + " 月 1 日", text(cal, R.id.calendar_selected_date));
        List<View> rows = rows(cal.findViewById(R.id.calendar_recyclerview));
        assertEquals(2, rows.size());
        assertEquals("100.00", text(rows.get(0), R.id.calendar_top_day_income));
        assertEquals("30.00", text(rows.get(0), R.id.calendar_top_expenditure_day));
        // The first row carries the day's totals: 100 income, 30 spent, balance 70.
        assertEquals("70.00", text(rows.get(0), R.id.calendar_top_balance_day));

        // write a bill from the calendar; back on it, today is marked and lists it
        int today = now.get(Calendar.DAY_OF_MONTH);
        click(day(cal, prefix + today + "日"));
        RecyclerView list = cal.findViewById(R.id.calendar_recyclerview);
        // The number of rows today already has, from the bills above: two on the 1st, one on the
        // 2nd, none on other days.
        int before = today == 1 ? 2 : today == 2 ? 1 : 0;
        click(cal.findViewById(R.id.calendar_iv_add));
        Intent write = shadowOf(cal).getNextStartedActivity();
        WriteNoteActivity w = Robolectric.buildActivity(WriteNoteActivity.class, write).setup().get();
        type(w, R.id.wn_et_amount, "9");
        type(w, R.id.write_note_et_use_source, "水果");
        save(w);
        // Pausing and resuming the calendar makes it reload the data.
        c.pause().resume();
        idle();
        assertTrue(day(cal, prefix + today + "日").getText().toString().contains("记"));
        assertEquals(View.VISIBLE, list.getVisibility());
        // The bill written from the calendar adds one row to today.
        assertEquals(before + 1, list.getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void monthRangeAndSums() {
        Calendar last = Calendar.getInstance();
        last.set(Calendar.DAY_OF_MONTH, 1);
        // The last day of last month.
        last.add(Calendar.DAY_OF_MONTH, -1);
        String next = CommonUtils.getNextMonth(month);
        Activity home = home();
        // bill() stores the time as now, and the date is then rewritten to one second before this
        // month begins, so the month's list leaves it out.
        WritePenBeanEA before = bill(1, 0, "上月", null, book);
        before.setWp_data(CommonUtils.formatDate(last.getTime(), "yyyy-MM-dd") + " 23:59:59");
        before.update();
        bill(2, 0, "月初", "01 00:00:00", book);
        // Bills at 00:00:00 and 00:00:01 on the first both count, so the month's start is
        // inclusive.
        bill(4.5, 1, "收入", "01 00:00:01", book);
        WritePenBeanEA after = bill(8, 0, "下月", null, book);
        // Midnight on the first of next month is left out, so the month's end is exclusive.
        after.setWp_data(next + "-01 00:00:00");
        after.update();
        refresh(home);
        assertEquals(2, rows(home.findViewById(R.id.recent_bill_recycler_view)).size());
        assertEquals("4.50", text(home, R.id.monthly_income));
        assertEquals("2.00", text(home, R.id.monthly_expenditure));
        // Income 4.5 − expense 2 = 2.5.
        assertEquals("2.50", text(home, R.id.bill_monthly_balance));
        // the calendar's day ends at 23:59:59: a bill at the next midnight is the next day's
        bill(3, 0, "午夜", "02 00:00:00", book);
        CalendarActivity cal = Robolectric.setupActivity(CalendarActivity.class);
        Calendar now = Calendar.getInstance();
        click(day(cal, now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月1日"));
        idle();
        // The 1st lists 月初 and 收入 only.
        assertEquals(2, rows(cal.findViewById(R.id.calendar_recyclerview)).size());
    }

    @Test
    public void deleteIsSoftAndFollowsTheShownBill() {
        Activity home = home();
        bill(1, 0, "甲", "01 08:00:00", book);
        bill(2, 0, "乙", "01 09:00:00", book);
        bill(3, 0, "丙", "01 10:00:00", book);
        refresh(home);
        // Newest first, so row 2 is 甲, the last page.
        BillingDetailsActivty d = openDetails(home, 2); // 甲, the last page
        click(d.findViewById(R.id.bd_iv_details));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.fd_submit));
        // After 甲 is deleted the pager shows 乙, so a second delete on the same screen removes 乙.
        click(d.findViewById(R.id.bd_iv_details));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.fd_submit));
        idle();
        assertEquals(3, state("甲"));
        assertEquals(3, state("乙"));
        assertEquals(0, state("丙"));
        // Both deleted bills are still in the table, with state 3.
        assertEquals(3, SQLite.select().from(WritePenBeanEA.class).queryList().size());
        List<View> rows = rows(home.findViewById(R.id.recent_bill_recycler_view));
        assertEquals(1, rows.size());
        assertEquals("丙支出", text(rows.get(0), R.id.bi_name));
    }

    @Test
    public void editKeepsIncomeType() {
        Activity home = home();
        bill(200, 1, "工资", "01 09:00:00", book);
        refresh(home);
        BillingDetailsActivty d = openDetails(home, 0);
        click(d.findViewById(R.id.bd_modify));
        WriteNoteActivity w = Robolectric.buildActivity(WriteNoteActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        // The editor opens with income checked, and saving keeps the bill as income with the new
        // remark.
        assertTrue(((RadioButton) w.findViewById(R.id.wn_income)).isChecked());
        type(w, R.id.wn_et_remarks, "改了备注");
        save(w);
        assertEquals(1, find("工资").getWp_type());
        assertEquals("改了备注", find("工资").getWp_remarks());
    }

    @Test
    public void amountFilter() {
        WriteNoteActivity w = Robolectric.setupActivity(WriteNoteActivity.class);
        EditText amount = w.findViewById(R.id.wn_et_amount);
        // A lone point becomes "0.".
        amount.setText(".");
        assertEquals("0.", amount.getText().toString());
        amount.setText("12.34");
        // A third decimal is refused.
        amount.getText().append("5");
        assertEquals("12.34", amount.getText().toString());
        amount.setText("12345678");
        // A ninth digit before the point is refused.
        amount.getText().append("9");
        assertEquals("12345678", amount.getText().toString());
        amount.setText("12.3");
        // A second decimal is accepted.
        amount.getText().append("4");
        assertEquals("12.34", amount.getText().toString());
    }

    @Test
    public void pickersAndBillCardsShowAListHandedInAgainAfterItChanged() {
        // Each adapter gets a list, the same list then grows by one and is handed in again. Each
        // adapter must then count one item, and each caller's list must still hold one. An adapter
        // that cleared its own list before adding the one handed in would empty both when they are
        // the same object.
        WriteNoteActivity w = Robolectric.setupActivity(WriteNoteActivity.class);
        List<AssetStewardBeanEA> assets = new ArrayList<>();
        AssetStewardSelectAdapter assetPicker = new AssetStewardSelectAdapter(w, new RecyclerView(w));
        assetPicker.setItems(assets, 0);
        assets.add(new AssetStewardBeanEA());
        assetPicker.setItems(assets, 0);
        List<BookBeanEA> books = new ArrayList<>();
        ChooseBookAdapter bookPicker = new ChooseBookAdapter(w, new RecyclerView(w));
        bookPicker.setBooks(books, 0);
        books.add(new BookBeanEA());
        bookPicker.setBooks(books, 0);
        AppPrefs.getInstance().setBookId("1002");
        List<WritePenBeanEA> bills = new ArrayList<>();
        BillingDetailPagerAdapter cards = new BillingDetailPagerAdapter(w, bills);
        bills.add(new WritePenBeanEA());
        cards.refreshItems(bills);
        assertEquals("asset rows, book rows, bill cards; the lists handed in",
                "1 1 1; 1 1 1", assetPicker.getItemCount() + " " + bookPicker.getItemCount() + " " + cards.getCount()
                        + "; " + assets.size() + " " + books.size() + " " + bills.size());
    }

    // ------------------------------------------------------------------ helpers

    /** A bill of this month; day is "dd HH:mm:ss" (null: now). */
    private WritePenBeanEA bill(double money, int type, String source, String day, String book) {
        // Always paid from 现金 with empty remarks. A null day stores the current time.
        WritePenQuery.addWritePen(money, type, source, "现金",
                day == null ? new java.util.Date() : CommonUtils.parseDateWithFormat(month + "-" + day, "yyyy-MM-dd HH:mm:ss"), book, "");
        // Returns the bill through find, so sources must be unique within a test.
        return find(source);
    }

    /**
     * Reads every row, soft-deleted ones included, and returns the first whose source matches.
     * Throws if none does.
     */
    private static WritePenBeanEA find(String source) {
        for (WritePenBeanEA b : SQLite.select().from(WritePenBeanEA.class).queryList()) {
            if (source.equals(b.getWp_source_use())) {
                return b;
            }
        }
        throw new AssertionError("no bill " + source);
    }

    private static int state(String source) {
        return find(source).getWp_state();
    }

    private static BillingDetailsActivty openDetails(Activity home, int row) {
        // Idles and lays out first, so the row to tap exists and clicks are accepted.
        idle();
        click(rows(home.findViewById(R.id.recent_bill_recycler_view)).get(row));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BillingDetailsActivty.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BillingDetailsActivty.class, intent).setup().get();
    }

    private static void save(WriteNoteActivity w) {
        // Idles again after the save so the toast and the finish take effect.
        click(w.findViewById(R.id.wn_save_bill));
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        idle(); // ButterKnife's debouncing takes clicks again once the main looper has run
    }

    /** Runs the main looper, 1.1 s on: the totals count up to their value in 1 s. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /**
     * Lays out the whole window at 1080×1920 so the RecyclerView attaches its rows. Only the
     * attached children are returned, not every item in the adapter.
     */
    private static List<View> rows(View list) {
        idle();
        RecyclerView r = (RecyclerView) list;
        layout(r.getRootView());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) {
            rows.add(r.getChildAt(i));
        }
        return rows;
    }

    private static void layout(View root) {
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY);
        root.measure(w, h);
        root.layout(0, 0, 1080, 1920);
    }

    /** The list inside the popup window shown last. */
    private static RecyclerView popupList(int id) {
        idle();
        // The popup window Robolectric saw opened last.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    /**
     * Taps the first row that holds a TextView whose text equals the label exactly. Throws if no
     * row does.
     */
    private static void clickRow(RecyclerView list, String label) {
        for (View row : rows(list)) {
            if (hasText(row, label)) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /**
     * Searches the view and all of its descendants depth-first.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static TextView day(Activity a, String description) {
        ArrayList<View> found = new ArrayList<>();
        // Calendar days are matched on content description, and exactly one view must match.
        a.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());
        return (TextView) found.get(0);
    }
}
