/*
 * Follows the app from the launcher to the home screen against the replacement server. It covers
 * the splash's agreement and refusal dialogs, the permission grant, device registration and update
 * fetch, the offline restart dialog, the in-app browser, sign-in with stored credentials, and the
 * home screen's fragments, personal book, sync service and back handling. launch() resolves the
 * manifest's launcher activity; later screens are read from Robolectric's record of started
 * intents and built by hand. Static state that outlives a test is reset in setUp, and server
 * answers are awaited with TestServer.waitFor.
 */
package com.bill.jn.nm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.fensazo.wangcai.activity.BrowserUsActivity;
import com.fensazo.wangcai.activity.GuidePagesActivity;
import com.fensazo.wangcai.activity.LogInActivity;
import com.fensazo.wangcai.activity.MainActivity;
import com.fensazo.wangcai.activity.WriteNoteActivity;
import com.fensazo.wangcai.bean.BookBeanEA;
import com.fensazo.wangcai.bean.ConstantsBean;
import com.fensazo.wangcai.fragment.main.BillFragment;
import com.fensazo.wangcai.fragment.main.PersonalCenterFragment;
import com.fensazo.wangcai.service.SynchronizeService;
import com.fensazo.wangcai.utils.ActivityStack;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BookDataManager.BookRepository;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsManager;
import com.gtdev5.geetolsdk.mylibrary.util.UpdateManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** Issue 4: the app from the launcher to the home screen, against the in-process replacement server. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Robolectric's application for the running test; each test gets a new one.
     */
    private Application application;
    /**
     * Shared replacement server; its port is used by the browser URL check and by
     * registerOnServer.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        application = RuntimeEnvironment.getApplication();
        // PrefsManager keeps the preferences of the first application it saw; each test has a new one.
        Field prefs = PrefsManager.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        // The field is static, so set(null, null) clears it, and the next getInstance() uses this
        // test's application.
        prefs.set(null, null);
        // ButterKnife ignores clicks until a post it made after the last click has run; a test can end first.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // Setting the static flag back to true lets this test's first click through.
        clicks.set(null, true);
        server = TestServer.get();
        // Cleared so that waits for a non-null update answer see this test's fetch and not one
        // left by an earlier test.
        ConstantsBean.mUpdateBean = null;
    }

    /** Job 1: agreement, permissions, device registration, update, OSS parameters, VIP cache, then the login screen. */
    @Test
    public void firstStartAgreesRegistersAndOpensLogin() {
        // A fresh start with no stored flags, so the splash shows the agreement dialog; dialogWith
        // finds the dialog that holds the given button.
        GuidePagesActivity splash = launch().get();
        Dialog agreement = TestServer.dialogWith(R.id.sa_agree);
        assertTrue(((TextView) agreement.findViewById(R.id.sa_content)).getText().toString().contains("《用户协议》和《隐私政策》"));

        agreement.findViewById(R.id.sa_agree).performClick();
        assertFalse(agreement.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(application).grantPermissions(request.requestedPermissions);
        // Robolectric does not answer the request by itself; new int[n] is all zeros, and 0 is
        // PackageManager.PERMISSION_GRANTED, so every permission is reported granted.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);

        // The update answer and the storage parameters arrive from the server off the main thread,
        // hence the polling waits.
        TestServer.waitFor(() -> ConstantsBean.mUpdateBean != null);
        TestServer.waitFor(() -> !PrefsManager.getInstance().getString("ali_oss_param").isEmpty());
        assertTrue(PrefsManager.getInstance().getBoolean("is_confirm_user_agreement", false));
        // The read defaults to true, so false here proves that the registration flag was written.
        assertFalse(PrefsManager.getInstance().getBoolean("geetol_first_register", true));
        assertNotNull(UpdateManager.getInstance().getUpdateBean());
        // A newly registered device has no VIP, so the cache reports it as expired.
        assertTrue(ConstantsBean.isVipOutOffTime());

        assertEquals(LogInActivity.class.getName(), nextStartedAfterSplash().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Job 1, links: each agreement link opens the in-app browser on the page, served from common_url's host. */
    @Test
    public void agreementLinksOpenTheBrowser() {
        launch();
        Dialog agreement = TestServer.dialogWith(R.id.sa_agree);
        TextView content = agreement.findViewById(R.id.sa_content);
        Spanned text = (Spanned) content.getText();
        int start = text.toString().indexOf("《用户协议》");
        // The clickable span over the first character of 《用户协议》 is the link, and calling its
        // onClick acts as a tap.
        text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(content);
        Intent link = shadowOf(application).getNextStartedActivity();
        assertEquals("用户协议", link.getStringExtra("name"));

        BrowserUsActivity browser = Robolectric.buildActivity(BrowserUsActivity.class, link).setup().get();
        assertEquals("用户协议", ((TextView) browser.findViewById(R.id.ub_title_tv)).getText().toString());
        String loaded = shadowOf((WebView) browser.findViewById(R.id.b_webView)).getLastLoadedUrl();
        // The page comes from the replacement server: the loopback host, its port, and a path
        // ending in user_agreement.html.
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:" + server.getPort() + "/") && loaded.endsWith("/user_agreement.html"));
        assertTrue(ActivityStack.activities.contains(browser));
        browser.findViewById(R.id.ub_back).performClick();
        assertTrue(browser.isFinishing());
        // The agreement dialog has stayed open since launch; dismissing it ends the test with no
        // window showing.
        agreement.dismiss();
    }

    /** The browser's progress bar follows the first page's load and hides once it is done. */
    @Test
    public void browserProgressFollowsTheFirstPage() {
        // Built with no intent, so only the WebView's chrome client is exercised, not a page load.
        BrowserUsActivity browser = Robolectric.buildActivity(BrowserUsActivity.class).setup().get();
        WebView web = browser.findViewById(R.id.b_webView);
        ProgressBar bar = browser.findViewById(R.id.ub_progressBarLoading);
        // Progress is pushed into the chrome client by hand; the bar mirrors the value and is
        // hidden at 100.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** Back while the splash waits closes it, and the next screen is not opened after all. */
    @Test
    public void backDuringTheSplashDelayOpensNothing() {
        // Stored as a returning, registered user, so the splash shows no dialog and goes straight
        // to the update fetch.
        PrefsManager.getInstance().putBoolean("is_confirm_user_agreement", true);
        PrefsManager.getInstance().putBoolean("geetol_first_register", false);
        GuidePagesActivity splash = launch().get();
        TestServer.waitFor(() -> ConstantsBean.mUpdateBean != null);
        // Back arrives after the update answer but before the 1.5 s delay has run out.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
        // If the delayed step still ran, the next screen's intent would be recorded here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(null, shadowOf(application).getNextStartedActivity());
    }

    /** Refusing the agreement shows the second dialog: "查看协议" goes back to the first, "关闭应用" closes. */
    @Test
    public void refusedAgreementShowsSecondDialog() {
        GuidePagesActivity splash = launch().get();
        // Disagreeing replaces the first dialog with a second one that reuses the same view ids
        // under other labels.
        TestServer.dialogWith(R.id.sa_disagree).findViewById(R.id.sa_disagree).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("关闭应用", ((TextView) second.findViewById(R.id.sa_disagree)).getText().toString());
        assertTrue(((TextView) second.findViewById(R.id.sa_content)).getText().toString().startsWith("十分抱歉"));

        // On the second dialog sa_agree is 查看协议 and reopens the agreement.
        second.findViewById(R.id.sa_agree).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertTrue(((TextView) again.findViewById(R.id.sa_content)).getText().toString().contains("《用户协议》"));
        // Disagreeing again brings the second dialog back, and its 关闭应用 then finishes the splash.
        again.findViewById(R.id.sa_disagree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sa_disagree).performClick();
        assertTrue(splash.isFinishing());
        // The read defaults to true, so false means the refusal was stored.
        assertFalse(PrefsManager.getInstance().getBoolean("is_confirm_user_agreement", true));
        assertEquals(null, shadowOf(application).getNextStartedActivity());
    }

    /** Offline on a later start with no update answer ever cached: the restart dialog, whose button closes the app. */
    @Test
    public void offlineWithoutCachedUpdateShowsRestartDialog() {
        PrefsManager.getInstance().putBoolean("is_confirm_user_agreement", true);
        PrefsManager.getInstance().putBoolean("geetol_first_register", false);
        // The default network is marked inactive before launch, so the splash never sees a
        // connection.
        offline();
        GuidePagesActivity splash = launch().get();

        Dialog restart = TestServer.dialogWith(R.id.dialog_bt_ok);
        assertTrue(restart.isShowing());
        assertNotNull(restart.findViewById(R.id.dialog_bt_ok));
        restart.findViewById(R.id.dialog_bt_ok).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(application).getNextStartedActivity());
    }

    /** Job 2 and the logged-in rule: the stored account signs in again, the home screen opens and creates the personal book. */
    @Test
    public void loggedInStartOpensHomeWhichCreatesPersonalBook() throws Exception {
        // The account must exist on the server before the app signs in with it.
        registerOnServer("13800000004", "secret4");
        PrefsManager.getInstance().putBoolean("is_confirm_user_agreement", true);
        PrefsManager.getInstance().putBoolean("geetol_first_register", false);
        AppPrefs.getInstance().setMobileNo("13800000004");
        AppPrefs.getInstance().setPassword("secret4");
        AppPrefs.getInstance().setWayLogin(1);
        launch();
        // A non-zero user id shows the sign-in answer has been stored.
        TestServer.waitFor(() -> AppPrefs.getInstance().getUserId() != 0);
        Intent home = nextStartedAfterSplash();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The personal book is created after the home screen starts, so the test waits for its id.
        TestServer.waitFor(() -> !AppPrefs.getInstance().getBookId().isEmpty());
        List<BookBeanEA> books = BookRepository.getBooksByType(1);
        assertEquals(1, books.size());
        assertEquals("个人账本", books.get(0).getBook_name());
        // The stored book id is the book's timestamp written as a string.
        assertEquals(String.valueOf(books.get(0).getBook_timestamp()), AppPrefs.getInstance().getBookId());

        // Fragments are looked up by tag, here their class names.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(BillFragment.class.getName()).isVisible());
        assertEquals("个人账本", ((TextView) main.findViewById(R.id.bill_type_item)).getText().toString());
        main.findViewById(R.id.main_layout_personal_center).performClick();
        // Idling runs the fragment transaction the tab click queued before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(PersonalCenterFragment.class.getName()).isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag(BillFragment.class.getName()).isVisible());
        assertEquals("13800000004", ((TextView) main.findViewById(R.id.pc_login_status_tv)).getText().toString());
        // ll_01 is checked only after the open flag has arrived as "1".
        TestServer.waitFor(() -> "1".equals(AppPrefs.getInstance().getIsOpen()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_01).getVisibility());

        main.findViewById(R.id.main_image_cl).performClick();
        assertEquals(WriteNoteActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 3: a BaseActivity joins the stack (and leaves it when destroyed) and takes the theme colour; the home screen's sync service starts and stops. */
    @Test
    public void baseActivityAndSyncServiceStartAndStop() {
        // setup() runs the home screen through resume; waitForBooks lets its book creation finish
        // first.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.waitForBooks();
        MainActivity main = controller.get();
        assertTrue(ActivityStack.activities.contains(main));
        assertEquals(AppPrefs.getInstance().getThemeColor(), main.themeColor);
        // themeColor is a colour string, and once parsed it must equal the status bar colour.
        assertEquals(Color.parseColor(main.themeColor), main.getWindow().getStatusBarColor());

        Intent sync = shadowOf(application).getNextStartedService();
        assertEquals(SynchronizeService.class.getName(), sync.getComponent().getClassName());
        // Robolectric does not run the service by itself: it is created and given one start
        // command, with flags 0 and start id 1, and the test then waits for it to stop itself.
        SynchronizeService service = Robolectric.buildService(SynchronizeService.class, sync).create().startCommand(0, 1).get();
        TestServer.waitFor(() -> shadowOf(service).isStoppedBySelf());

        assertTrue(EventBus.getDefault().isRegistered(main));
        // Destroying also removes the activity from ActivityStack and unregisters it from
        // EventBus.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(main));
        assertFalse(ActivityStack.activities.contains(main));
    }

    /** Back on the home screen: the first press warns, a second one within two seconds closes it. */
    @Test
    public void backTwiceExits() {
        // Offline, so no server answers reach the screen during the test.
        offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The looper clock is not advanced between the presses, so the second one falls inside the
        // two-second window.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** The home screen recreated (a rotation) holds one bill fragment, not a new one over the restored one. */
    @Test
    public void recreatedHomeHoldsOneBillFragment() {
        offline();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate() saves state, destroys the activity and builds a new one from that state, as a
        // rotation does; the restored fragment manager already holds the bill fragment.
        controller.recreate();
        int bills = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            // Counting the instances catches a second BillFragment added over the restored one.
            bills += fragment instanceof BillFragment ? 1 : 0;
        }
        assertEquals(1, bills);
    }

    private void offline() {
        shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
    }

    private ActivityController<GuidePagesActivity> launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.getPackageName());
        // The launcher activity is resolved from the manifest, and the assert fails if it is no
        // longer the splash.
        String name = application.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        assertEquals(GuidePagesActivity.class.getName(), name);
        // The same launcher intent, now with its class set, is handed to the activity.
        return Robolectric.buildActivity(GuidePagesActivity.class, main.setClassName(application, name)).setup();
    }

    /** The splash waits 1.5 s after the update answer before it moves on. */
    private Intent nextStartedAfterSplash() {
        // Moves the main looper's clock forward by 1.5 s, so the delayed step runs and records its
        // intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(application).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** The account a user made earlier, through the JSON server's register.do. */
    private void registerOnServer(String tel, String password) throws Exception {
        String json = "{\"username\":\"" + tel + "\",\"password\":\"" + password + "\"}";
        // Posted with a plain OkHttpClient to the loopback port, outside the app's own clients.
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/client/user/register.do")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // execute() blocks until the server answers, so the account exists before the test goes
        // on; close() releases the response.
        new OkHttpClient().newCall(request).execute().close();
    }
}
