/*
 * Checks that each account screen refuses empty, short or mismatched fields with a toast, and then
 * that the server's refusals come back as toasts. It builds real activities with Robolectric and
 * uses the type, click and toast helpers of AccountsTest. It also checks the expired-key answer,
 * and ConstantsBean.isVipOutOffTime against stored update data. Screens in one sandbox share the
 * server, the toasts and ButterKnife's click switch, so setUp resets them before each test.
 */
package com.bill.jn.nm;

import static com.bill.jn.nm.AccountsTest.click;
import static com.bill.jn.nm.AccountsTest.clearToasts;
import static com.bill.jn.nm.AccountsTest.toast;
import static com.bill.jn.nm.AccountsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fensazo.wangcai.activity.BrowserUsActivity;
import com.fensazo.wangcai.activity.ChangePasswordActivity;
import com.fensazo.wangcai.activity.LogInActivity;
import com.fensazo.wangcai.activity.PhoneNumberBindingActivity;
import com.fensazo.wangcai.activity.RegisteredActivity;
import com.fensazo.wangcai.activity.RetrievePasswordActivity;
import com.fensazo.wangcai.bean.ConstantsBean;
import com.fensazo.wangcai.utils.CommonUtils;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.AppDataStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;

/** The account screens' field checks, the server's expired-login answer, and the VIP date rule. */
@RunWith(RobolectricTestRunner.class)
public class AccountsRulesTest {

    /**
     * Shared test server from TestServer.get(); used here to shorten the lifetime of the login
     * keys it issues.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws ReflectiveOperationException {
        server = TestServer.get();
        clearToasts();
        AccountsTest.enableClicks();
    }

    /** Fills the fields (id, text pairs), clicks the button and returns the toast shown. */
    private static String submit(Activity a, int button, Object... fields) {
        // Clearing first makes the returned text the toast of this click, or null if the click
        // shows none.
        clearToasts();
        // Fields come in id, text pairs: the id must be an Integer and the text a String, or the
        // casts throw.
        for (int i = 0; i < fields.length; i += 2) {
            type(a, (Integer) fields[i], (String) fields[i + 1]);
        }
        click(a, button);
        return toast();
    }

    @Test
    public void logInChecksEachFieldAndItsLinks() {
        LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
        int phone = R.id.login_registered_et_phone, pwd = R.id.login_registered_pwd;
        // A submit types only the fields it lists, and earlier text stays in its field, so each
        // check builds on the ones before it.
        assertEquals("账号不能为空", submit(a, R.id.login_but, phone, "", pwd, "secret1"));
        assertEquals("密码不能为空", submit(a, R.id.login_but, phone, "13722000009", pwd, ""));
        // The phone typed on the line above is still in its field, so both fields are now filled
        // and the request goes to the server.
        submit(a, R.id.login_but, pwd, "secret1");
        // The server's answer comes later than the click's own toasts, so it is awaited rather
        // than read at once.
        TestServer.waitFor(() -> toast() != null);
        assertEquals("账号或密码错误", toast());
        // The sandbox has no WeChat client installed, so this button only shows a toast.
        assertEquals("您还未安装微信客户端", submit(a, R.id.we_chat_login));
        submit(a, R.id.we_service_agreement);
        // The agreement link starts BrowserUsActivity with the page title in the "name" extra.
        Intent page = AccountsTest.waitStarted();
        assertEquals(BrowserUsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("name"));
        submit(a, R.id.we_privacy_policy);
        assertEquals("隐私政策", AccountsTest.waitStarted().getStringExtra("name"));
        // None of the refused submits closes the login screen.
        assertFalse(a.isFinishing());
    }

    @Test
    public void registerChecksEachField() {
        RegisteredActivity a = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        int phone = R.id.registered_et_phone, pwd = R.id.registered_pwd, confirm = R.id.registered_pwd_confirm;
        assertEquals("手机号不能为空！", submit(a, R.id.registered_send_messages, phone, ""));
        assertEquals("账号不能为空", submit(a, R.id.registered_but, phone, "", pwd, "secret1", confirm, "secret1"));
        assertEquals("密码不能为空", submit(a, R.id.registered_but, phone, "13722000001", pwd, ""));
        // "12345" is one character short of the six-character minimum; the confirm field matches,
        // so only the length check fails.
        assertEquals("为了安全，密码不得小于6位", submit(a, R.id.registered_but, pwd, "12345", confirm, "12345"));
        // Both passwords are long enough, so only the mismatch check is left to fail.
        assertEquals("密码与确认密码不同", submit(a, R.id.registered_but, pwd, "secret1", confirm, "secret2"));
        // no code was asked for or typed: the server refuses the number
        submit(a, R.id.registered_but, confirm, "secret1");
        TestServer.waitFor(() -> toast() != null);
        assertEquals("验证码错误", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void retrievePasswordChecksEachField() {
        RetrievePasswordActivity a = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        int phone = R.id.rp_et_phone, code = R.id.rp_et_verification_code, pwd = R.id.rp_pwd, confirm = R.id.rp_pwd_confirm;
        assertEquals("手机号不能为空", submit(a, R.id.rp_but, phone, ""));
        // The phone stays typed from the line above, so the empty code is the first field to fail.
        assertEquals("验证码不能为空", submit(a, R.id.rp_but, phone, "13722000002", code, ""));
        assertEquals("密码不能为空", submit(a, R.id.rp_but, code, "123456", pwd, ""));
        assertEquals("为了安全，密码不得小于6位", submit(a, R.id.rp_but, pwd, "12345", confirm, "12345"));
        assertEquals("密码与确认密码不同", submit(a, R.id.rp_but, pwd, "secret1", confirm, "secret2"));
        // a code the server never sent is refused there
        submit(a, R.id.rp_but, confirm, "secret1");
        TestServer.waitFor(() -> toast() != null);
        assertEquals("该手机号未注册", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void changePasswordChecksEachFieldAndExpiredLogin() {
        AccountsTest.register("13722000003", "secret1");
        // A negative lifetime makes each key the server issues already expired, so the login
        // succeeds but the next call that carries the key is refused.
        server.setKeyLifetime(-1);
        try {
            AccountsTest.logIn("13722000003", "secret1");
            // the key has expired: the home screen's book call gets 0x1002 and asks for a new login
            AccountsTest.waitToast("登录信息失效,请重新登录");
        } finally {
            // Restored in finally so later tests on the shared server get keys valid for 7 × 24 ×
            // 3600 × 1000 = 604,800,000 ms, seven days.
            server.setKeyLifetime(7L * 24 * 3600 * 1000);
        }
        // The key stored by the login above is the expired one, and the change request at the end
        // is answered according to it.
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        int phone = R.id.cp_et_phone, old = R.id.cp_pwd, npwd = R.id.cp_confirm_pwd;
        assertEquals("账号不能为空", submit(a, R.id.cp_but, phone, ""));
        assertEquals("旧密码不能为空", submit(a, R.id.cp_but, phone, "13722000003", old, ""));
        assertEquals("新密码不能为空", submit(a, R.id.cp_but, old, "secret1", npwd, ""));
        // Only the new password's length is checked before any request is made.
        assertEquals("为了安全，密码不得小于6位", submit(a, R.id.cp_but, npwd, "12345"));
        // so does the server's answer to a password change
        submit(a, R.id.cp_but, npwd, "secret2");
        TestServer.waitFor(() -> toast() != null);
        assertEquals("登录信息失效,请重新登录", toast());
    }

    @Test
    public void phoneBindingChecksEachField() {
        PhoneNumberBindingActivity a = Robolectric.buildActivity(PhoneNumberBindingActivity.class).setup().get();
        int phone = R.id.pnb_et_phone, code = R.id.pnb_registered_et_verification_code;
        int pwd = R.id.pnb_registered_pwd, confirm = R.id.pnb_registered_confirm_pwd;
        // The send-code button and the submit button show empty-phone toasts that differ in
        // punctuation, and each is asserted exactly.
        assertEquals("手机号不能为空！", submit(a, R.id.pnb_registered_send_messages, phone, ""));
        assertEquals("手机号不能为空", submit(a, R.id.pnb_but, phone, ""));
        assertEquals("验证码不能为空", submit(a, R.id.pnb_but, phone, "13722000004", code, ""));
        assertEquals("密码不能为空", submit(a, R.id.pnb_but, code, "123456", pwd, ""));
        assertEquals("为了安全，密码不得小于6位", submit(a, R.id.pnb_but, pwd, "12345", confirm, "12345"));
        assertEquals("密码与确认密码不同", submit(a, R.id.pnb_but, pwd, "secret1", confirm, "secret2"));
        // The code 123456 was never sent to this number, so the server refuses it.
        submit(a, R.id.pnb_but, confirm, "secret1");
        TestServer.waitFor(() -> toast() != null);
        assertEquals("验证码错误", toast());
    }

    /**
     * Builds the UpdateBean through Gson from JSON, so the vip fields are set as the server would
     * send them. It then stores the bean in AppDataStore, where isVipOutOffTime reads it.
     */
    private static void storeVip(boolean isout, String time) {
        UpdateBean bean = new Gson().fromJson("{\"issucc\":true,\"vip\":{\"isout\":" + isout
                + ",\"time\":\"" + time + "\"}}", UpdateBean.class);
        AppDataStore.getInstance().saveUpdateBean(bean);
    }

    @Test
    public void vipExpiresAfterItsDay() {
        assertTrue(ConstantsBean.isVipOutOffTime()); // no update data yet
        String today = CommonUtils.formatNow("yyyy-MM-dd");
        // addDays(today, 1, ...) gives tomorrow in the same pattern, so the membership is still in
        // force.
        storeVip(false, CommonUtils.addDays(today, 1, "yyyy-MM-dd"));
        assertFalse(ConstantsBean.isVipOutOffTime());
        // A time that is not a date does not lapse while isout is false.
        storeVip(false, "永久");
        assertFalse(ConstantsBean.isVipOutOffTime());
        // isout true counts as lapsed even with the same time that passed above.
        storeVip(true, "永久");
        assertTrue(ConstantsBean.isVipOutOffTime());
        // Any other text that is not a date counts as lapsed.
        storeVip(false, "不是日期");
        assertTrue(ConstantsBean.isVipOutOffTime());

        // Yesterday has passed, so the membership has lapsed.
        storeVip(false, CommonUtils.addDays(today, -1, "yyyy-MM-dd"));
        assertTrue(ConstantsBean.isVipOutOffTime());
        // the lapse is written back to the store
        assertTrue(AppDataStore.getInstance().getUpdateBean().getVip().isIsout());
    }
}
