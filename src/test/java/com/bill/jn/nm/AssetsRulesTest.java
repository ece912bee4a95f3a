/*
 * Robolectric tests for the rules behind the asset screens: the calculator's key order, currency
 * conversion in both directions, when stored rates are fetched again, the fetch spinner closing
 * after a failed fetch, the export's permission and date checks, and the asset header totals. The
 * tests borrow the setup and the click, idle and text helpers from AssetsTest, so they start from
 * the same server, click and FileProvider state. Data goes in through BookDataManager, AppPrefs
 * and PrefsManager before a screen is built, and the assertions then read the screen's views.
 */
package com.bill.jn.nm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.fensazo.wangcai.activity.AssetStewardActivity;
import com.fensazo.wangcai.activity.BaseActivity;
import com.fensazo.wangcai.activity.CalculatorActivity;
import com.fensazo.wangcai.activity.ExchangeRateCalculatorActivity;
import com.fensazo.wangcai.activity.ExportDataActivity;
import com.fensazo.wangcai.activity.SwitchCurrencyActivity;
import com.fensazo.wangcai.bean.AssetStewardBeanEA;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BookDataManager;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.Date;

/** Issue 9: the rules under the jobs. */
@RunWith(RobolectricTestRunner.class)
public class AssetsRulesTest {

    @Before
    public void setUp() throws Exception {
        // Runs the AssetsTest setup: the shared TestServer is obtained, ButterKnife clicks are
        // switched back on and the FileProvider path cache is emptied. Then the static
        // BaseActivity.toast is reset so no toast from an earlier test carries over.
        new AssetsTest().setUp();
        BaseActivity.toast = null;
    }

    /**
     * Taps the keys in order through AssetsTest.click, which idles the main looper after each tap
     * so ButterKnife's debouncing takes the next key.
     */
    static void press(Activity activity, int... keys) {
        for (int key : keys) {
            AssetsTest.click(activity.findViewById(key));
        }
    }

    @Test
    public void calculatorAppliesOperatorsInTheOrderKeyed() {
        CalculatorActivity calc = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        // Applied in keyed order: 2 + 3 = 5, then 5 × 4 = 20. Operator precedence would give 14
        // instead.
        press(calc, R.id.calc_2, R.id.calc_add, R.id.calc_3, R.id.calc_multiply, R.id.calc_4, R.id.calc_equal);
        assertEquals("20", AssetsTest.text(calc, R.id.calc_display));
        // After clear: 10 − 4 = 6, then 6 ÷ 3 = 2.
        press(calc, R.id.calc_clear, R.id.calc_1, R.id.calc_0, R.id.calc_minus, R.id.calc_4, R.id.calc_divide,
                R.id.calc_3, R.id.calc_equal);
        assertEquals("2", AssetsTest.text(calc, R.id.calc_display));
    }

    @Test
    public void conversionRunsBothWaysThroughRenminbi() {
        BookDataManager.ExchangeRateDb.saveRate("美元", "USD", "0", "7.1");
        ExchangeRateCalculatorActivity calc = Robolectric.buildActivity(ExchangeRateCalculatorActivity.class).setup().get();
        ((EditText) calc.findViewById(R.id.erc_et_2)).setText("2.5");
        // The second field holds the foreign amount and the first holds renminbi: 2.5 × 7.1 =
        // 17.75.
        assertEquals("17.75", AssetsTest.text(calc, R.id.erc_et_1));
        ((EditText) calc.findViewById(R.id.erc_et_1)).setText("142");
        // In the other direction, 142 ÷ 7.1 = 20, shown with two decimals.
        assertEquals("20.00", AssetsTest.text(calc, R.id.erc_et_2));
        ((EditText) calc.findViewById(R.id.erc_et_1)).setText("");
        // Emptying one field empties the other instead of showing zero.
        assertEquals("", AssetsTest.text(calc, R.id.erc_et_2));
    }

    @Test
    public void storedRatesAreRefetchedOnlyAfterSixtyMinutes() {
        BookDataManager.ExchangeRateDb.saveRate("美元", "USD", "0", "6.5");
        // 59 minutes is under the hour, so the picker keeps the stored rate. After two seconds of
        // looper time only that one rate exists.
        AppPrefs.getInstance().setExchangeRateTime(System.currentTimeMillis() - 59 * 60_000L);
        Robolectric.buildActivity(SwitchCurrencyActivity.class).setup();
        AssetsTest.idle();
        assertEquals(1, BookDataManager.ExchangeRateDb.getAllRates().size());

        // 61 minutes is past the hour, so a fetch runs. The test waits for the six rates it leaves
        // behind.
        AppPrefs.getInstance().setExchangeRateTime(System.currentTimeMillis() - 61 * 60_000L);
        Robolectric.buildActivity(SwitchCurrencyActivity.class).setup();
        TestServer.waitFor(() -> BookDataManager.ExchangeRateDb.getAllRates().size() == 6);
        // The first rate read back carries the served 7.1, not the 6.5 saved earlier.
        assertEquals(7.1, BookDataManager.ExchangeRateDb.getAllRates().get(0).getErif_torenminbi(), 1e-9);
    }

    /** A rate page that can't be reached, or never answers, ends the fetch and takes the spinner down. */
    @Test
    public void failedOrStalledRateFetchTakesTheSpinnerDown() throws Exception {
        Uri served = Uri.parse(PrefsManager.getInstance().getString("common_url"));
        InetAddress host = InetAddress.getByName(served.getHost());
        // Binding to port 0 picks a free port. Closing the socket again leaves a port where
        // connections are refused.
        int closed;
        try (ServerSocket gone = new ServerSocket(0, 1, host)) {
            closed = gone.getLocalPort();
        }
        // This socket stays open with a backlog of one but never accepts a connection, so a
        // request connects and then gets no answer.
        try (ServerSocket silent = new ServerSocket(0, 1, host)) {
            for (int port : new int[]{closed, silent.getLocalPort()}) {
                // Keeps the scheme and path of the served URL and replaces only the authority with
                // the host and the chosen port.
                PrefsManager.getInstance().putString("common_url",
                        served.buildUpon().encodedAuthority(served.getHost() + ":" + port).build().toString());
                Robolectric.buildActivity(SwitchCurrencyActivity.class).setup();
                // The dialog shown while the picker fetches rates.
                Dialog spinner = ShadowDialog.getLatestDialog();
                // Polls for up to 20 seconds, idling the main looper every 50 ms so the failure
                // callback posted there can run and close the dialog.
                long end = System.currentTimeMillis() + 20_000;
                while (spinner.isShowing() && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
                assertFalse("spinner still up, port " + port, spinner.isShowing());
            }
        }
    }

    /** Export asks for storage alone: a user who grants it but not the camera gets the file. */
    @Test
    public void exportNeedsNoCamera() {
        BookDataManager.BookRepository.addBook(424242L, "日常", 1);
        BookDataManager.WritePenQuery.addWritePen(20, 1, "红包", "微信", new Date(), "424242", "生日");
        // Only the storage permissions are granted, not the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // AsyncTasks run inline, so the permission check finishes within the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ExportDataActivity export = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        AssetsTest.click(export.findViewById(R.id.ed_export));
        AssetsTest.idle();
        // A share intent is only started once the file has been written.
        assertEquals(Intent.ACTION_SEND, shadowOf(export).getNextStartedActivity().getAction());
    }

    @Test
    public void exportRefusesAnEndBeforeTheStartAndAnEmptyRange() {
        // The book has no bills.
        BookDataManager.BookRepository.addBook(777L, "旅行", 1);
        ExportDataActivity export = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        AssetsTest.click(export.findViewById(R.id.ed_end_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        AssetsTest.click(picker.findViewById(R.id.dp_confirm)); // this month again: its first day
        AssetsTest.click(export.findViewById(R.id.ed_export));
        // The first day of this month as both start and end holds no bills, so export stops with
        // the nothing-to-export toast.
        assertEquals("没有数据可以导出", ShadowToast.getTextOfLatestToast());

        AssetsTest.click(export.findViewById(R.id.ed_end_time));
        // Sets the year on the dialog fetched at the first pick, which the screen shows again.
        NumberPicker year = picker.findViewById(R.id.dp_year);
        // Moves the end back one year, before the start.
        year.setValue(Calendar.getInstance().get(Calendar.YEAR) - 1);
        picker.findViewById(R.id.dp_confirm).performClick();
        AssetsTest.click(export.findViewById(R.id.ed_export));
        // The end-before-start toast, and no share activity is started.
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(export).getNextStartedActivity());
    }

    @Test
    public void headerSumsTheAccountsOpeningAmountsAndTheirBills() {
        AssetStewardBeanEA card = new AssetStewardBeanEA();
        card.setAs_name("信用卡");
        // A credit card that opens at −500 and a savings account that opens at 1000.
        card.setAs_amount(-500);
        card.insert();
        AssetStewardBeanEA savings = new AssetStewardBeanEA();
        savings.setAs_name("存款");
        savings.setAs_amount(1000);
        savings.insert();
        BookDataManager.WritePenQuery.addWritePen(200, 1, "工资", "存款", new Date(), "1", "");
        BookDataManager.WritePenQuery.addWritePen(80, 0, "购物", "信用卡", new Date(), "1", "");
        BookDataManager.WritePenQuery.addWritePen(20, 0, "餐饮", "现金", new Date(), "1", "");
        // A bill against an account name that no account has.
        BookDataManager.WritePenQuery.addWritePen(5, 0, "交通", "没有的账户", new Date(), "1", "");
        AssetStewardActivity assets = Robolectric.buildActivity(AssetStewardActivity.class).setup().get();
        AssetsTest.idle();
        // Revenue is the one 200 income. Expenses are 80 + 20 = 100; the 5 against the unknown
        // account is left out.
        assertEquals("200.00", AssetsTest.text(assets, R.id.asset_steward_total_revenue));
        assertEquals("100.00", AssetsTest.text(assets, R.id.asset_steward_total_expenses));
        // Total assets: 1000 − 500 + 200 − 80 − 20 = 600.
        assertEquals("600.00", AssetsTest.text(assets, R.id.asset_steward_total_assets));
    }
}
