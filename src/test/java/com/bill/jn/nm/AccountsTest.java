/*
 * Drives the account jobs end to end through the real activities under Robolectric: registering
 * with the SMS code the server keeps, logging in, password retrieval and change, phone binding,
 * avatar change, the mine tab and its VIP gate. click clears earlier started screens and idles the
 * main looper. waitStarted runs the looper until a screen starts, and open checks that screen's
 * class and builds it. AppPrefs, BitmapCache, toasts and the server persist across tests in one
 * sandbox, so each test uses its own phone number.
 */
package com.bill.jn.nm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.fensazo.wangcai.activity.AboutActivity;
import com.fensazo.wangcai.activity.BaseActivity;
import com.fensazo.wangcai.activity.BookManagementActivity;
import com.fensazo.wangcai.activity.CalculatorActivity;
import com.fensazo.wangcai.activity.ChangePasswordActivity;
import com.fensazo.wangcai.activity.DesktopWidgetDescriptionActivity;
import com.fensazo.wangcai.activity.FingerprintActivity;
import com.fensazo.wangcai.activity.GuidePagesActivity;
import com.fensazo.wangcai.activity.LogInActivity;
import com.fensazo.wangcai.activity.MainActivity;
import com.fensazo.wangcai.activity.MemberCentreActivity;
import com.fensazo.wangcai.activity.PasswordUnlockActivity;
import com.fensazo.wangcai.activity.PhoneNumberBindingActivity;
import com.fensazo.wangcai.activity.RegisteredActivity;
import com.fensazo.wangcai.activity.RetrievePasswordActivity;
import com.fensazo.wangcai.activity.SettingActivity;
import com.fensazo.wangcai.activity.SettingNewActivitu;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.bean.ConstantsBean;
import com.fensazo.wangcai.feed.FeedbackListActivity;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BitmapCache;
import com.fensazo.wangcai.utils.CommonUtils;
import com.zhihu.matisse.ui.MatisseActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;
import server.ReplacementServer;

/** The account jobs through their screens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // native BitmapFactory.decodeFile needs java.io opened on Java 17
public class AccountsTest {

    /**
     * Shared test server; tests read SMS codes, grant VIP and get the base URL through it.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws ReflectiveOperationException {
        server = TestServer.get();
        clearToasts();
        enableClicks();
        // Grants the camera, phone-state and storage permissions up front, so screens that check
        // them go on without asking; the avatar test relies on this to reach the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
    }

    // ------------------------------------------------------------------ helpers

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks a view; screens started before are forgotten, so waitStarted() sees what this click starts. */
    static void click(Activity a, int id) {
        clearStarted();
        a.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper, so toasts and screens from that
        // path are visible on return; server answers may arrive later.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        // Null when no toast has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        try {
            TestServer.waitFor(() -> text.equals(toast()));
        } catch (AssertionError e) {
            // Rethrown with the last toast, so a failed wait shows what appeared instead.
            throw new AssertionError("waiting for toast " + text + ", last toast: " + toast());
        }
    }

    /** Registers a phone number on the register screen, with the code the server sent it. */
    static void register(String phone, String password) {
        RegisteredActivity a = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        type(a, R.id.registered_et_phone, phone);
        click(a, R.id.registered_send_messages);
        waitToast("验证码发送成功");
        // The server keeps the code it sent for each phone, so the test reads it back and types
        // it.
        type(a, R.id.registered_et_verification_code, TestServer.get().smsCode(phone));
        type(a, R.id.registered_pwd, password);
        type(a, R.id.registered_pwd_confirm, password);
        click(a, R.id.registered_but);
        // The register screen finishes itself only on success, which is the signal that the
        // account exists.
        TestServer.waitFor(a::isFinishing);
        // The success toast is dropped so callers start with no toast.
        clearToasts();
    }

    /**
     * ButterKnife's click debounce is one static switch, turned back on by a message on the main looper;
     * a test (of any class in this sandbox) that ends before that message runs leaves every click dead.
     */
    static void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so setBoolean takes a null receiver; it is private, hence
        // setAccessible first.
        enabled.setBoolean(null, true);
    }

    static void clearToasts() {
        ShadowToast.reset();
        BaseActivity.toast = null;
    }

    static void clearStarted() {
        // Drains the queue of started intents until it is empty, so the next
        // getNextStartedActivity sees only screens started afterwards.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop it
        }
    }

    /** Runs the main looper (and its clock) until a screen is started, and returns its intent. */
    static Intent waitStarted() {
        AtomicReference<Intent> next = new AtomicReference<>();
        TestServer.waitFor(() -> {
            // Each poll advances the main looper's clock by 100 ms, so screens started from
            // delayed posts are reached; the queue is read after the idle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails at once if the intent targets another screen, before anything is built from it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T shown = Robolectric.buildActivity(screen, intent).setup().get();
        if (shown instanceof MainActivity) {
            TestServer.waitForBooks(); // the home screen's book answer arrives within this test
        }
        return shown;
    }

    /** Starts the app from its launcher screen, agreeing to the terms if asked; returns the next screen's intent. */
    static Intent startApp() {
        clearStarted();
        Robolectric.buildActivity(GuidePagesActivity.class).setup();
        // dialogWith gives null when no dialog holding the agree button is shown, as on a later
        // start in the same sandbox.
        Dialog agreement = TestServer.dialogWith(R.id.sa_agree);
        if (agreement != null) {
            agreement.findViewById(R.id.sa_agree).performClick();
        }
        // The launcher's next screen is the login screen on a first start, or the home screen once
        // a user id and key are stored.
        return waitStarted();
    }

    /** Logs in on the login screen; returns the home screen it opens. */
    static MainActivity logIn(String phone, String password) {
        LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
        type(a, R.id.login_registered_et_phone, phone);
        type(a, R.id.login_registered_pwd, password);
        click(a, R.id.login_but);
        // A successful login starts MainActivity, and open also waits for its book answer; a
        // refused login leaves waitStarted to time out.
        return open(MainActivity.class, waitStarted());
    }

    /** The "mine" tab of the home screen. */
    static void mineTab(MainActivity main) {
        click(main, R.id.main_layout_personal_center);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void firstStartRegisterLogInAndStayLoggedInAfterRestart() {
        // The launcher's intent builds the login screen, and the next line checks that it targets
        // LogInActivity.
        ActivityController<LogInActivity> login = Robolectric.buildActivity(LogInActivity.class, startApp()).setup();
        assertEquals(LogInActivity.class.getName(), login.getIntent().getComponent().getClassName());
        // On the login screen this id opens registration, as the next line checks.
        click(login.get(), R.id.login_change_password);
        RegisteredActivity a = open(RegisteredActivity.class, waitStarted());
        type(a, R.id.registered_et_phone, "13711000001");
        click(a, R.id.registered_send_messages);
        waitToast("验证码发送成功");
        TextView send = a.findViewById(R.id.registered_send_messages);
        assertFalse(send.isEnabled());
        // After a send, the button is disabled and shows a 60-second count.
        assertEquals("60s", send.getText().toString());
        // 61 seconds of looper time passes the end of the count, so the button is enabled again
        // with its send label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        assertEquals("发送短信", send.getText().toString());
        type(a, R.id.registered_et_verification_code, server.smsCode("13711000001"));
        type(a, R.id.registered_pwd, "secret1");
        type(a, R.id.registered_pwd_confirm, "secret1");
        click(a, R.id.registered_but);
        waitToast("注册成功！");
        assertTrue(a.isFinishing());

        // back on the login screen: the new account is filled in, its password is kept nowhere; the eye shows it
        login.pause().resume();
        EditText pwd = login.get().findViewById(R.id.login_registered_pwd);
        assertEquals("13711000001", ((EditText) login.get().findViewById(R.id.login_registered_et_phone)).getText().toString());
        assertEquals("", pwd.getText().toString());
        // Empty stored password: the password is kept in neither the field nor AppPrefs.
        assertEquals("", AppPrefs.getInstance().getPassword());
        type(login.get(), R.id.login_registered_pwd, "secret1");
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The eye button switches between masked and plain text; a second click masks it again.
        click(login.get(), R.id.login_user_pwd);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login.get(), R.id.login_user_pwd);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(login.get(), R.id.login_but);
        MainActivity main = open(MainActivity.class, waitStarted());
        // A nonzero user id shows the login was stored.
        assertNotEquals(0, AppPrefs.getInstance().getUserId());
        // the home screen's first book is made on the server with the stored user id and key
        TestServer.waitFor(() -> !AppPrefs.getInstance().getBookId().isEmpty());
        // No expired-login toast means the server accepted the stored key.
        assertNotEquals("登录信息失效,请重新登录", toast());
        assertEquals("", AppPrefs.getInstance().getPassword());
        // Finishing the home screen first leaves only the restart's screens to be seen.
        main.finish();

        // a restart goes from the launcher straight to the home screen, on the stored user id and key
        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());
        // A phone login stores way-login 1; elsewhere 2 stands for a WeChat sign-in and 0 follows
        // a logout.
        assertEquals(1, AppPrefs.getInstance().getWayLogin());
    }

    @Test
    public void retrievePasswordFromTheLoginScreen() {
        register("13711000002", "secret1");
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        click(login, R.id.login_forget_password);
        RetrievePasswordActivity a = open(RetrievePasswordActivity.class, waitStarted());
        type(a, R.id.rp_et_phone, "13711000002");
        click(a, R.id.rp_send_messages);
        waitToast("验证码发送成功");
        type(a, R.id.rp_et_verification_code, server.smsCode("13711000002"));
        type(a, R.id.rp_pwd, "newpass1");
        type(a, R.id.rp_pwd_confirm, "newpass1");
        click(a, R.id.rp_but);
        waitToast("修改密码成功");
        assertTrue(a.isFinishing());
        // Logging in with the new password proves the change, since logIn fails if no home screen
        // starts.
        logIn("13711000002", "newpass1");
    }

    @Test
    public void changePasswordFromSettings() {
        register("13711000003", "secret1");
        SettingActivity settings = openSettings(logIn("13711000003", "secret1"));
        click(settings, R.id.s_change_password);
        ChangePasswordActivity a = open(ChangePasswordActivity.class, waitStarted());
        type(a, R.id.cp_et_phone, "13711000003");
        type(a, R.id.cp_pwd, "secret1");
        type(a, R.id.cp_confirm_pwd, "secret2");
        click(a, R.id.cp_but);
        waitToast("修改密码成功");
        assertEquals("", AppPrefs.getInstance().getPassword()); // the new password is not kept on the phone
        logIn("13711000003", "secret2");
    }

    /** Settings, from the "mine" tab's sound entry. */
    static SettingActivity openSettings(MainActivity main) {
        mineTab(main);
        // On the mine tab, the sound-switch entry opens SettingNewActivitu, which is returned here
        // as a SettingActivity.
        click(main, R.id.pc_sound_switch);
        return open(SettingNewActivitu.class, waitStarted());
    }

    @Test
    public void bindPhoneNumberFromSettings() {
        AppPrefs.getInstance().setWayLogin(2); // signed in without a phone number (WeChat)
        // Built directly, with no login: the screen reads only the way-login value set above.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        TextView phone = controller.get().findViewById(R.id.s_phone_number);
        assertEquals("未绑定", phone.getText().toString());
        // The change-password row is hidden when the login has no phone number.
        assertEquals(View.GONE, controller.get().findViewById(R.id.s_change_password).getVisibility());
        click(controller.get(), R.id.s_rl_phone_number);
        PhoneNumberBindingActivity a = open(PhoneNumberBindingActivity.class, waitStarted());
        type(a, R.id.pnb_et_phone, "13711000004");
        click(a, R.id.pnb_registered_send_messages);
        waitToast("验证码发送成功");
        type(a, R.id.pnb_registered_et_verification_code, server.smsCode("13711000004"));
        type(a, R.id.pnb_registered_pwd, "secret1");
        type(a, R.id.pnb_registered_confirm_pwd, "secret1");
        click(a, R.id.pnb_but);
        waitToast("绑定成功");
        assertTrue(a.isFinishing());
        // pause/resume makes the settings screen read the bound number again and show the
        // change-password row.
        controller.pause().resume();
        assertEquals("13711000004", phone.getText().toString());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.s_change_password).getVisibility());
        // The password set while binding now works for a phone login.
        logIn("13711000004", "secret1");
    }

    @Test
    public void settingsChangeAvatarToggleSoundAndLogOut() throws Exception {
        register("13711000005", "secret1");
        MainActivity home = logIn("13711000005", "secret1");
        SettingActivity a = openSettings(home);
        assertEquals("13711000005", ((TextView) a.findViewById(R.id.s_phone_number)).getText().toString());
        assertEquals("退出登录", ((TextView) a.findViewById(R.id.s_sign_out)).getText().toString());

        Switch sound = a.findViewById(R.id.s_sound_switch);
        // The switch starts checked; each click flips AppPrefs' sound setting at once, with no
        // save step.
        assertTrue(sound.isChecked());
        sound.performClick();
        assertFalse(AppPrefs.getInstance().isSoundSwitch());
        sound.performClick();
        assertTrue(AppPrefs.getInstance().isSoundSwitch());

        // avatar from the album: permission, picker, compression, upload
        Application app = RuntimeEnvironment.getApplication();
        clearToasts();
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
            // drop the screens started before (a fragment starts its screens "for result")
        }
        click(a, R.id.s_head_portrait);
        // The avatar button shows a popup window rather than a dialog, found through the
        // application's shadow.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.choose_avatar_album).performClick();
        // Waits for either the picker or a toast, so a refusal fails the null-toast assertion
        // below instead of timing out.
        TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null || toast() != null);
        assertEquals(null, toast());
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(app.getCacheDir(), "photo.png");
        // A real 64×64 PNG in the cache dir, because the screen decodes the picked file before
        // uploading it.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(photo));
        // The selection comes back through Matisse's result extra as a list of Uris.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, picked));
        waitToast("修改头像成功");
        assertFalse(AppPrefs.getInstance().getAvatarFile().isEmpty());
        // The new avatar is cached under "HeadPortrait", and its file name is stored in AppPrefs.
        assertNotNull(BitmapCache.getBitmap(a, "HeadPortrait", null));
        ImageView mine = home.findViewById(R.id.pc_head_portrait); // the mine tab behind shows the new photo
        // The mine tab behind the settings screen stops showing the default resource once it picks
        // up the new photo.
        TestServer.waitFor(() -> shadowOf(mine.getDrawable()).getCreatedFromResId() != R.mipmap.zx_head_portrait);

        click(a, R.id.s_sign_out);
        // Sign-out asks for confirmation in a dialog; its submit button clears the way-login, user
        // id, phone number and cached avatar, as the asserts check.
        ShadowDialog.getLatestDialog().findViewById(R.id.fd_submit).performClick();
        assertEquals(0, AppPrefs.getInstance().getWayLogin());
        assertEquals(0, AppPrefs.getInstance().getUserId());
        assertEquals("", AppPrefs.getInstance().getMobileNo());
        assertEquals(null, BitmapCache.getBitmap(a, "HeadPortrait", null));
        assertEquals(LogInActivity.class.getName(), waitStarted().getComponent().getClassName());

        // logged in again, the "mine" tab shows the name and fetches the avatar from the server
        MainActivity main = logIn("13711000005", "secret1");
        mineTab(main);
        assertEquals("13711000005", ((TextView) main.findViewById(R.id.pc_login_status_tv)).getText().toString());
        // With the cache cleared by the logout, a bitmap here can only come from the server.
        TestServer.waitFor(() -> BitmapCache.getBitmap(main, "HeadPortrait", null) != null);
    }

    /** The fingerprint lock, with no avatar cached, fetches the account's stored one from the server. */
    @Test
    public void fingerprintLockFetchesTheStoredAvatar() throws Exception {
        register("13711000008", "secret1");
        logIn("13711000008", "secret1");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", photo);
        AssetsTest.Reply<CommonValueBean<String>> stored = new AssetsTest.Reply<CommonValueBean<String>>() { };
        // Uploads the picture through the API client directly, so the account has a stored avatar
        // while BitmapCache stays empty.
        app.net.api.ApiClient.getInstance().setHeading(CommonUtils.fileToBase64(photo.getPath()), "photo.png", stored);
        // The code the upload answered with becomes the stored avatar file that the lock screen
        // fetches.
        AppPrefs.getInstance().setAvatarFile(stored.await().getCode());
        FingerprintActivity lock = Robolectric.buildActivity(FingerprintActivity.class).setup().get();
        TestServer.waitFor(() -> BitmapCache.getBitmap(lock, "HeadPortrait", null) != null);
    }

    @Test
    public void mineTabEntriesOpenTheirScreensAndTheVipGateHolds() {
        register("13711000007", "secret1");
        MainActivity main = logIn("13711000007", "secret1");
        // A restart through the launcher fetches the update data the tab entries read; the home
        // screen it opens is not used, and main stays the one from the login.
        open(MainActivity.class, startApp()); // the update data, as every start fetches it
        mineTab(main);
        // Each row pairs a mine-tab entry id with the screen class it must start.
        Object[][] entries = {
                {R.id.pc_member_centre, MemberCentreActivity.class}, {R.id.pc_sound_switch, SettingNewActivitu.class},
                {R.id.pc_on_app, AboutActivity.class}, {R.id.pc_feedback, FeedbackListActivity.class},
                {R.id.pc_calculator, CalculatorActivity.class}, {R.id.pc_book_management, BookManagementActivity.class},
                {R.id.pc_desktop_widget, DesktopWidgetDescriptionActivity.class}};
        for (Object[] entry : entries) {
            click(main, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), waitStarted().getComponent().getClassName());
        }
        click(main, R.id.pc_yhxy);
        assertEquals("用户协议", waitStarted().getStringExtra("name"));
        click(main, R.id.pc_yszc);
        assertEquals("隐私政策", waitStarted().getStringExtra("name"));
        click(main, R.id.pc_update);
        // With the server's update data no newer version is found, so only a toast appears.
        assertEquals("当前未发现可更新版本！", toast());
        click(main, R.id.pc_customer_service);
        // The customer-service number comes from the update data; without it the dialog shows the
        // bundled one, as the last test checks.
        assertEquals("800012345", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ccs_qq)).getText().toString());
        clearToasts();
        ShadowDialog.getLatestDialog().findViewById(R.id.css_submit).performClick();
        // The sandbox has no QQ installed, so the dialog's button only shows a toast.
        assertEquals("请先安装QQ", toast());
        click(main, R.id.pc_oneclick_sharing);
        Intent share = waitStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share text is the server's base URL plus "share", wrapped in a chooser intent.
        assertEquals(server.baseUrl() + "share",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // not a member: each VIP entry shows the member dialog, whose button opens the member centre
        int[] vipEntries = {R.id.pc_exchange_rate_conversion, R.id.pc_asset_management, R.id.pc_data_synchronization,
                R.id.pc_invoice_generation, R.id.pc_export_file, R.id.pc_password_unlock};
        for (int id : vipEntries) {
            click(main, id);
            Dialog member = ShadowDialog.getLatestDialog();
            assertTrue(member.isShowing());
            // The member dialog takes the place of the screen: nothing starts until its button is
            // pressed.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            member.findViewById(R.id.ntv_determine).performClick();
            assertEquals(MemberCentreActivity.class.getName(), waitStarted().getComponent().getClassName());
        }

        // a member (VIP granted on the server, seen at the next start) gets the screen
        server.grantVip(AppPrefs.getInstance().getUserId(), "永久");
        main = open(MainActivity.class, startApp());
        mineTab(main);
        click(main, R.id.pc_password_unlock);
        assertEquals(PasswordUnlockActivity.class.getName(), waitStarted().getComponent().getClassName());

        click(main, R.id.pc_login_out);
        assertEquals(LogInActivity.class.getName(), waitStarted().getComponent().getClassName());
        assertEquals(0, AppPrefs.getInstance().getWayLogin());
    }

    @Test
    public void memberCentreShowsVipGoodsAndBuyIsNotOpen() {
        register("13711000006", "secret1");
        logIn("13711000006", "secret1");
        MainActivity main = open(MainActivity.class, startApp());
        mineTab(main);
        click(main, R.id.pc_member_centre);
        MemberCentreActivity a = open(MemberCentreActivity.class, waitStarted());
        assertEquals("13711000006", ((TextView) a.findViewById(R.id.pc_login_status_tv)).getText().toString());
        assertEquals("未开通Vip", ((TextView) a.findViewById(R.id.pc_login_status_tv2)).getText().toString());
        RecyclerView goods = a.findViewById(R.id.jm_recycler_view);
        // The server offers three VIP goods.
        assertEquals(3, goods.getAdapter().getItemCount());
        // Measuring and laying out the list creates its view holders; before that,
        // findViewHolderForAdapterPosition returns null.
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 2000);
        TextView first = goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mii_name);
        assertEquals("永久会员", first.getText().toString());
        // Buying is not open: both a goods item and the buy button show the same toast and leave
        // the status unchanged.
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("功能为开放！", toast());
        clearToasts();
        click(a, R.id.mc_immediately);
        assertEquals("功能为开放！", toast());
        assertEquals("未开通Vip", ((TextView) a.findViewById(R.id.pc_login_status_tv2)).getText().toString());

        server.grantVip(AppPrefs.getInstance().getUserId(),
                CommonUtils.addDays(CommonUtils.formatNow("yyyy-MM-dd"), 30, "yyyy-MM-dd"));
        open(MainActivity.class, startApp());
        // Built fresh, so the screen reads the update data fetched by the restart.
        a = Robolectric.buildActivity(MemberCentreActivity.class).setup().get();
        assertEquals("会员到期时间：30天", ((TextView) a.findViewById(R.id.pc_login_status_tv2)).getText().toString());
    }

    /** Customer service before any start fetched the update data: the dialog shows the bundled number. */
    @Test
    public void customerServiceBeforeTheUpdateDataArrives() {
        // Clears the static update data so the dialog falls back to its bundled number.
        ConstantsBean.mUpdateBean = null;
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        mineTab(main);
        click(main, R.id.pc_customer_service);
        assertEquals("10000", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ccs_qq)).getText().toString());
    }
}
