/*
 * End-to-end Robolectric tests for the screens behind the VIP gate, each started directly: asset
 * accounts and their details, the currency picker and its rate fetch, the exchange-rate
 * calculator, the xls export and its share intent, invoice titles kept on the server, and the
 * calculator. The file also holds helpers that AssetsRulesTest and BillsTest call: setUp, click,
 * idle, row, text and login. Reply turns an asynchronous HTTP callback into a value the test waits
 * for, by running the main looper through TestServer.waitFor until a result arrives. login
 * registers a new number and stores the returned user id and ukey in AppPrefs.
 */
package com.bill.jn.nm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensazo.wangcai.activity.AddAssetStewardActivity;
import com.fensazo.wangcai.activity.AssetStewardActivity;
import com.fensazo.wangcai.activity.CalculatorActivity;
import com.fensazo.wangcai.activity.ExchangeRateCalculatorActivity;
import com.fensazo.wangcai.activity.ExportDataActivity;
import com.fensazo.wangcai.activity.FundDetailsActivity;
import com.fensazo.wangcai.activity.InvoiceAssistantActivity;
import com.fensazo.wangcai.activity.SwitchCurrencyActivity;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.bean.LoginInformationBean;
import com.fensazo.wangcai.bean.SwitchCurrencyPingyingBean;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.AssetDao;
import com.fensazo.wangcai.utils.BookDataManager;
import com.fensazo.wangcai.utils.HttpManager;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.sdk.library.core.callback.ResponseCallback;
import app.sdk.library.core.context.AppContext;
import jxl.Sheet;
import jxl.Workbook;
import okhttp3.Request;
import okhttp3.Response;
import server.ReplacementServer;

/** Issue 9: one test a job, through the screens started directly (they sit behind the VIP gate). */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    @Before
    public void setUp() throws Exception {
        // Obtains the shared TestServer before any screen is built.
        TestServer.get();
        // ButterKnife ignores clicks until a posted runnable re-enables them; a looper reset between
        // tests can drop that runnable.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, so it is read and set on null.
        enabled.setAccessible(true);
        enabled.set(null, true);
        // FileProvider keeps the storage paths of the first test that shared a file; each test has its own.
        Field paths = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // A static map; clearing it makes FileProvider rebuild the paths from the current test's
        // storage.
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks so). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock on by two seconds and runs whatever was posted, delayed work
     * included, within that time.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * A RecyclerView binds view holders only during layout. Scrolling to the position, then
     * measuring and laying out at exactly 480×800, makes the row at that position exist before it
     * is looked up.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws if the id is missing or is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void assetAccountsShowTheirBillsAndANewAccountCanBeAdded() {
        AssetStewardActivity shown = Robolectric.buildActivity(AssetStewardActivity.class).setup().get();
        // Seven accounts exist once the screen has been opened, before the test adds any.
        assertEquals(7, AssetDao.queryAll().size());
        BookDataManager.WritePenQuery.addWritePen(30, 1, "工资", "银行卡", new Date(), "1", "");
        // Two bills on the bank card, one of them with null remarks.
        BookDataManager.WritePenQuery.addWritePen(12.5, 0, "餐饮", "银行卡", new Date(), "1", null);
        ((SmartRefreshLayout) shown.findViewById(R.id.as_smartrefreshlayout)).autoRefresh();
        // Two seconds of looper time let the refresh started by autoRefresh finish.
        idle();
        assertEquals("30.00", text(shown, R.id.asset_steward_total_revenue));
        assertEquals("12.50", text(shown, R.id.asset_steward_total_expenses));
        // 30 − 12.5 = 17.5.
        assertEquals("17.50", text(shown, R.id.asset_steward_total_assets));

        RecyclerView list = shown.findViewById(R.id.asset_steward_recycler_view);
        // The bank card is the second row.
        View bankRow = row(list, 1);
        assertEquals("银行卡", ((TextView) bankRow.findViewById(R.id.asi_name)).getText().toString());
        ImageView icon = bankRow.findViewById(R.id.asi_civ);
        assertEquals(R.mipmap.as_ykk, shadowOf(icon.getDrawable()).getCreatedFromResId());
        bankRow.performClick();
        Intent detail = shadowOf(shown).getNextStartedActivity();
        assertEquals(FundDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The started intent is used to build the details screen, as Android would.
        FundDetailsActivity fund = Robolectric.buildActivity(FundDetailsActivity.class, detail).setup().get();
        assertEquals("17.50", text(fund, R.id.fd_balance));
        // The balance matches the header, and both bills are listed.
        assertEquals(2, ((RecyclerView) fund.findViewById(R.id.fd_recycler_view)).getAdapter().getItemCount());

        click(shown.findViewById(R.id.calendar_iv_add));
        Intent add = shadowOf(shown).getNextStartedActivity();
        AddAssetStewardActivity adding = Robolectric.buildActivity(AddAssetStewardActivity.class, add).setup().get();
        ((EditText) adding.findViewById(R.id.aas_name)).setText("信用卡");
        ((EditText) adding.findViewById(R.id.aas_amount)).setText("100");
        // Saving closes the add screen.
        adding.findViewById(R.id.aas_save).performClick();
        assertTrue(adding.isFinishing());
        // A new instance reads the accounts again.
        AssetStewardActivity again = Robolectric.buildActivity(AssetStewardActivity.class).setup().get();
        idle();
        assertEquals(8, ((RecyclerView) again.findViewById(R.id.asset_steward_recycler_view)).getAdapter().getItemCount());
        // Eight accounts, and the total is 17.50 + the new account's opening 100 = 117.50.
        assertEquals("117.50", text(again, R.id.asset_steward_total_assets));
    }

    @Test
    public void currencyPickerFetchesRatesGroupsThemAndReturnsTheChoice() {
        // A fetch time of zero makes any stored rates count as stale, so the picker fetches them.
        AppPrefs.getInstance().setExchangeRateTime(0);
        SwitchCurrencyActivity picker = Robolectric.buildActivity(SwitchCurrencyActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.sc_recycler_view);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 11); // 6 currencies, 5 initials
        assertEquals(6, BookDataManager.ExchangeRateDb.getAllRates().size()); // 5 served + 人民币
        // The fetch time is recorded.
        assertTrue(AppPrefs.getInstance().getExchangeRateTime() > 0);

        // Scans every row for the 美元 row, keeping the last match. Header rows have no sci_name
        // view, so their name is null.
        int usd = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView name = row.findViewById(R.id.sci_name);
            if (name != null && "美元".equals(name.getText().toString())) {
                usd = i;
            }
        }
        // The row just above the currency is its initial header, M.
        assertEquals("M", ((TextView) row(list, usd - 1).findViewById(R.id.sci_tip)).getText().toString());
        row(list, usd).performClick();
        // The same result code that the calculator test feeds back through receiveResult.
        assertEquals(13145, shadowOf(picker).getResultCode());
        SwitchCurrencyPingyingBean chosen = (SwitchCurrencyPingyingBean) shadowOf(picker).getResultIntent()
                .getSerializableExtra("SwitchCurrencyPingyingBean");
        assertEquals("USD", chosen.getErif_abbreviation());
        assertEquals(7.1, chosen.getErif_torenminbi(), 1e-9);
    }

    @Test
    public void exchangeRateCalculatorConvertsWithTheChosenCurrency() {
        BookDataManager.ExchangeRateDb.saveRate("人民币", "CNY", "0", "1");
        BookDataManager.ExchangeRateDb.saveRate("美元", "USD", "0", "7.1");
        ExchangeRateCalculatorActivity calc = Robolectric.buildActivity(ExchangeRateCalculatorActivity.class).setup().get();
        ((EditText) calc.findViewById(R.id.erc_et_1)).setText("71");
        // 71 ÷ 7.1 = 10.
        assertEquals("10.00", text(calc, R.id.erc_et_2));

        // Tapping the second currency opens the picker.
        click(calc.findViewById(R.id.erc_ll_2));
        Intent pick = shadowOf(calc).getNextStartedActivity();
        assertEquals(SwitchCurrencyActivity.class.getName(), pick.getComponent().getClassName());
        SwitchCurrencyPingyingBean yen = new SwitchCurrencyPingyingBean();
        yen.setErif_name("日元");
        yen.setErif_abbreviation("JPY");
        yen.setErif_torenminbi(0.05);
        // Delivers the picker's result by hand: yen at 0.05 renminbi.
        shadowOf(calc).receiveResult(pick, 13145, new Intent().putExtra("SwitchCurrencyPingyingBean", yen));
        assertEquals("日元", text(calc, R.id.erc_name_2));
        // The renminbi amount stays 71, and 71 ÷ 0.05 = 1420.
        assertEquals("1420.00", text(calc, R.id.erc_et_2));
    }

    @Test
    public void exportWritesTheBooksBillsOfTheMonthsToAnXlsAndSharesIt() throws Exception {
        long book = 424242L;
        BookDataManager.BookRepository.addBook(book, "日常", 1);
        Calendar firstOfMonth = Calendar.getInstance();
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        firstOfMonth.set(Calendar.HOUR_OF_DAY, 0);
        // 00:01 on the first of the month falls inside this month's range. This bill has null
        // remarks.
        firstOfMonth.set(Calendar.MINUTE, 1);
        BookDataManager.WritePenQuery.addWritePen(8, 0, "交通", "现金", firstOfMonth.getTime(), book + "", null);
        BookDataManager.WritePenQuery.addWritePen(20, 1, "红包", "微信", new Date(), book + "", "生日");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // AndPermission checks the grants in an AsyncTask; off the main thread Robolectric can't answer.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ExportDataActivity export = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        // The book just added is the one chosen for export.
        assertEquals("日常", text(export, R.id.ed_choose_book_tv));
        click(export.findViewById(R.id.ed_export));
        idle();

        Intent share = shadowOf(export).getNextStartedActivity();
        assertNotNull("nothing shared", share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/vnd.ms-excel", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out through the app's FileProvider as a content URI.
        assertTrue(uri.toString().startsWith("content://com.bill.jn.nm.fileprovider/"));
        // Exactly one file is in the Bookkeeping folder, and its name starts with the book's name
        // in brackets.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Bookkeeping").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().startsWith("记账(日常)-"));
        Sheet sheet = Workbook.getWorkbook(files[0]).getSheet(0);
        // A header row and one row for each bill, with the older bill first.
        assertEquals(3, sheet.getRows());
        // Column 6 is the remarks column, headed 备注.
        assertEquals("备注", sheet.getCell(6, 0).getContents());
        assertEquals("", sheet.getCell(6, 1).getContents()); // the bill without remarks
        assertEquals("生日", sheet.getCell(6, 2).getContents());
    }

    @Test
    public void invoiceTitlesAreAddedListedAndDeletedOnTheServer() {
        // Signs in a new user, so the server's invoice list starts out empty for this account.
        login();
        InvoiceAssistantActivity invoices = Robolectric.buildActivity(InvoiceAssistantActivity.class).setup().get();
        RecyclerView list = invoices.findViewById(R.id.ia_recycler_view);
        idle();
        invoices.findViewById(R.id.ia_add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // Values and field ids are paired by index.
        String[] values = {"某某科技有限公司", "91310000MA1K", "上海市某路1号", "021-12345678", "某银行", "6222000011112222"};
        int[] ids = {R.id.iad_name, R.id.iad_tax_number, R.id.iad_address, R.id.iad_phone, R.id.iad_bank, R.id.iad_account};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) add.findViewById(ids[i])).setText(values[i]);
        }
        add.findViewById(R.id.iad_submit).performClick();
        // Waits for the round trip to the server until the list holds the one new title.
        TestServer.waitFor(() -> ((app.ui.adapter.InvoiceAdapter) list.getAdapter()).getData().size() == 1);
        View first = row(list, 0);
        assertEquals("税号：91310000MA1K", ((TextView) first.findViewById(R.id.iai_tax_number)).getText().toString());

        // Reply is abstract, so each use creates an anonymous subclass.
        Reply<String> stored = new Reply<String>() { };
        // Reads the stored titles straight from the API as raw JSON.
        app.api.ApiClient.getInstance().getAllInvoices(stored);
        String body = stored.await();
        String[] keys = {"use_invoice_name", "use_invoice_number", "use_invoice_unit_address",
                "use_invoice_telephone_number", "use_invoice_bank", "use_invoice_silver_account"};
        for (int i = 0; i < keys.length; i++) {
            // Each field must come back as a JSON string pair under its own key.
            assertTrue(body, body.contains("\"" + keys[i] + "\":\"" + values[i] + "\""));
        }

        // Tapping the row opens a confirm dialog, and submitting it deletes the title on the
        // server. The list then empties.
        first.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fd_submit).performClick();
        TestServer.waitFor(() -> ((app.ui.adapter.InvoiceAdapter) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void calculatorAddsUp() {
        CalculatorActivity calc = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        AssetsRulesTest.press(calc, R.id.calc_1, R.id.calc_2, R.id.calc_point, R.id.calc_5, R.id.calc_add,
                R.id.calc_7, R.id.calc_point, R.id.calc_5, R.id.calc_equal);
        // 12.5 + 7.5 shows as 20, without decimals, and the expression line shows what was keyed.
        assertEquals("20", text(calc, R.id.calc_display));
        assertEquals("12.5 + 7.5 =", text(calc, R.id.calc_expression));
    }

    // ------------------------------------------------------------------ a signed-in user

    /** Registers a new number and signs it in. */
    static void login() {
        // 137 followed by eight zero-padded digits taken from the clock, making an 11-digit number
        // that changes from one call to the next.
        String tel = "137" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000);
        Map<String, String> body = new HashMap<>();
        body.put("username", tel);
        body.put("password", "secret");
        Reply<ResultBean> registered = new Reply<ResultBean>() { };
        HttpManager.getInstance().post(AppContext.serverUrl("http://dev.api.example/client/user/register.do"), body, registered, "");
        // Registration must answer with code "0" before the number can sign in.
        assertEquals("0", registered.await().getCode());
        CommonValueBean<LoginInformationBean> answer = signIn(tel);
        if (ReplacementServer.BAD_SIGN.equals(answer.getMsg())) {
            // app.net.api.ApiClient keeps SHA-1 state left by a request sent without a sign (as
            // ReplacementServerTest does on purpose) and spoils the next sign; that one resets it.
            answer = signIn(tel);
        }
        // The user id and ukey are kept in AppPrefs.
        LoginInformationBean user = answer.getData();
        AppPrefs.getInstance().setUserId(user.getUser_id());
        AppPrefs.getInstance().setUkey(user.getUkey());
    }

    /**
     * Signs in on its own Reply and waits for the parsed answer.
     */
    private static CommonValueBean<LoginInformationBean> signIn(String tel) {
        Reply<CommonValueBean<LoginInformationBean>> login = new Reply<CommonValueBean<LoginInformationBean>>() { };
        app.net.api.ApiClient.getInstance().login(tel, "secret", login);
        return login.await();
    }

    /** Keeps the parsed reply of a request; await runs the main looper until it arrives. */
    abstract static class Reply<T> extends ResponseCallback<T> {
        /**
         * Null until onSuccess sets it. A reply that parses to null leaves await waiting.
         */
        T result;

        T await() {
            TestServer.waitFor(() -> result != null);
            return result;
        }

        /**
         * No work before the request.
         */
        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onSuccess(Response response, T t) {
            result = t;
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            // Any HTTP error or transport failure throws an AssertionError on the thread that runs
            // the callback.
            throw new AssertionError("HTTP " + code);
        }

        @Override
        public void onFailure(Request request, Exception e) {
            throw new AssertionError(e);
        }
    }
}
