/*
 * Checks the replacement server's signing, login-key expiry and account-book ownership rules by
 * calling it through the app's own HTTP clients under Robolectric. Each request hands over a Call,
 * whose await pumps the main looper until a reply or an error arrives or ten seconds pass. The
 * helpers register a fresh phone number, log in, and store the user's id and key in AppPrefs,
 * where the bookkeeping client reads them; use switches which user the later book calls act as.
 * The server is shared by all tests, so setUp sets a one-minute key lifetime and the @After hook
 * puts back seven days.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.bean.LoginInformationBean;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.HttpManager;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.util.RequestParams;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sdk.library.core.callback.ResponseCallback;
import app.net.api.ApiClient;
import com.bill.jn.nm.TestServer;
import app.sdk.library.core.context.AppContext;
import okhttp3.Request;
import okhttp3.Response;

/** The replacement server's rules that jobs rest on, driven through the app's own clients. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReplacementServerTest {

    /** The sandbox's one server (the app's clients read common_url once). */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // A one-minute key outlives every step of these tests; only
        // loginKeyExpiresAndTheAppForgetsIt shortens it further.
        server.setKeyLifetime(60_000);
    }

    @After
    public void restoreKeyLifetime() {
        // 7 × 24 × 3600 × 1000 = 604,800,000 ms, so a lifetime shortened by a test does not carry
        // over to later tests on the shared server.
        server.setKeyLifetime(7L * 24 * 3600 * 1000);
    }

    @Test
    public void unsignedRequestIsRefusedAndSignedOneAnswered() {
        // Call is abstract, so each reply holder is an empty anonymous subclass.
        Call<ResultBean> signed = new Call<ResultBean>() { };
        ApiClient.getInstance().postRequest(server.baseUrl() + "reg", RequestParams.buildBaseParams(), signed);
        assertTrue(signed.await().isIssucc());

        // The base params are copied and only sign is removed, so the second request differs from
        // the first in its signature alone and must be refused with BAD_SIGN.
        Map<String, String> params = new HashMap<>(RequestParams.buildBaseParams());
        params.remove("sign");
        Call<ResultBean> unsigned = new Call<ResultBean>() { };
        ApiClient.getInstance().postRequest(server.baseUrl() + "reg", params, unsigned);
        assertFalse(unsigned.await().isIssucc());
        assertEquals(ReplacementServer.BAD_SIGN, unsigned.result.getMsg());
    }

    @Test
    public void requestWithAnOptionalFieldLeftNullIsSentSignedAndAnswered() {
        Call<ResultBean> code = new Call<ResultBean>() { };
        ApiClient.getInstance().getVerifyCode("13800009999", "STP_110151", null, code);
        // The reply's message is the assertion message, so a refusal shows the server's reason.
        assertTrue(code.await().getMsg(), code.result.isIssucc());
    }

    @Test
    public void loginKeyExpiresAndTheAppForgetsIt() throws Exception {
        String tel = register();
        // A 300 ms lifetime, followed by the 400 ms sleep below, puts the key past its lifetime
        // before the second round of calls.
        server.setKeyLifetime(300);
        LoginInformationBean user = login(tel);
        assertEquals(String.valueOf(user.getUser_id()), UserUtils.getUserId());

        Call<ResultBean> live = new Call<ResultBean>() { };
        ApiClient.getInstance().requestSmsLoginState(live);
        assertTrue(live.await().isIssucc());

        Thread.sleep(400);
        Call<CommonValueBean<Object>> books = new Call<CommonValueBean<Object>>() { };
        app.api.ApiClient.getInstance().getAllAccountBooks(books);
        // The bookkeeping client reports the expired key as the LOGIN_EXPIRED code; the SDK state
        // check then fails, and UserUtils returns "", which is how the test sees the app
        // forgetting the user.
        assertEquals(ReplacementServer.LOGIN_EXPIRED, books.await().getCode());
        Call<ResultBean> state = new Call<ResultBean>() { };
        ApiClient.getInstance().requestSmsLoginState(state);
        assertFalse(state.await().isIssucc());
        assertEquals("", UserUtils.getUserId());
    }

    @Test
    public void onlyTheBookOwnerManagesItsMembers() throws Exception {
        LoginInformationBean owner = login(register());
        Call<CommonValueBean<Object>> created = new Call<CommonValueBean<Object>>() { };
        app.api.ApiClient.getInstance().createAccountBook("家庭账本", 1, created);
        // The new book's id comes back in the code field, and it is checked to be digits only.
        String bookId = created.await().getCode();
        assertTrue(bookId.matches("\\d+"));

        // Logging in the second user switches AppPrefs to it, so the next four calls run as a
        // non-owner: joining works, while renaming, removing the owner and deleting are refused.
        LoginInformationBean member = login(register());
        assertTrue(bookCall(c -> app.api.ApiClient.getInstance().joinBookMember(bookId, c)).issucc());
        assertFalse(bookCall(c -> app.api.ApiClient.getInstance().updateBookName(bookId, "我的", c)).issucc());
        assertFalse(bookCall(c -> app.api.ApiClient.getInstance()
                .removeBookMember(bookId, owner.getUser_id() + "", "0", c)).issucc());
        assertFalse(bookCall(c -> app.api.ApiClient.getInstance().deleteAccountBook(bookId, c)).issucc());

        // Switches back to the owner without a new login; its key is still valid under the
        // one-minute lifetime.
        use(owner);
        Call<CommonValueBean<List<Map<String, Object>>>> members = new Call<CommonValueBean<List<Map<String, Object>>>>() { };
        app.api.ApiClient.getInstance().getBookMembers(bookId, members);
        // The owner plus the member who joined give two entries.
        assertEquals(2, members.await().getData().size());
        assertTrue(bookCall(c -> app.api.ApiClient.getInstance()
                .removeBookMember(bookId, member.getUser_id() + "", "1", c)).issucc());

        use(member);
        // Once removed, the member can no longer even list the book's members.
        assertFalse(bookCall(c -> app.api.ApiClient.getInstance().getBookMembers(bookId, c)).issucc());
    }

    // ------------------------------------------------------------------ helpers

    private static int phones = 0;

    /** Registers a new phone number through the JSON server of HttpManager; the password is "secret". */
    private static String register() {
        // The static counter gives each call within the run its own number (13800000001,
        // 13800000002, …); %04d keeps the number at eleven digits up to the 9999th.
        String tel = "1380000" + String.format("%04d", ++phones);
        Map<String, String> body = new HashMap<>();
        body.put("username", tel);
        body.put("password", "secret");
        Call<ResultBean> call = new Call<ResultBean>() { };
        HttpManager.getInstance().post(AppContext.serverUrl("http://dev.api.example/client/user/register.do"), body, call, "");
        // This JSON server reports success with code "0".
        assertEquals("0", call.await().getCode());
        return tel;
    }

    /** Logs in through the SDK client and keeps the user where the bookkeeping client reads it. */
    private static LoginInformationBean login(String tel) {
        Call<CommonValueBean<LoginInformationBean>> call = new Call<CommonValueBean<LoginInformationBean>>() { };
        ApiClient.getInstance().login(tel, "secret", call);
        LoginInformationBean user = call.await().getData();
        use(user);
        return user;
    }

    private static void use(LoginInformationBean user) {
        // Only the stored id and key change; nothing is sent to the server.
        AppPrefs.getInstance().setUserId(user.getUser_id());
        AppPrefs.getInstance().setUkey(user.getUkey());
    }

    private interface Send {
        void to(Call<CommonValueBean<Object>> call);
    }

    /**
     * Lets a single lambda send any book request that answers CommonValueBean<Object> and then
     * wait for it.
     */
    private static CommonValueBean<Object> bookCall(Send send) {
        Call<CommonValueBean<Object>> call = new Call<CommonValueBean<Object>>() { };
        send.to(call);
        return call.await();
    }

    /** A callback that keeps the parsed reply; await runs the main looper until it arrives. */
    abstract static class Call<T> extends ResponseCallback<T> {
        T result;
        String problem;

        T await() {
            long end = System.currentTimeMillis() + 10_000;
            // The loop ends on the first of a parsed reply, a recorded error or the deadline; idle
            // runs callbacks posted to the main looper, and the 5 ms sleep gives the network
            // threads time to answer.
            while (result == null && problem == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            // A success with a null body leaves result null, so the loop runs to the deadline and
            // fails with "no answer".
            if (result == null) {
                throw new AssertionError(problem == null ? "no answer" : problem);
            }
            return result;
        }

        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onSuccess(Response response, T t) {
            result = t;
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            // Keeps the HTTP status and the exception text for the failure message in await.
            problem = "HTTP " + code + " " + e;
        }

        @Override
        public void onFailure(Request request, Exception e) {
            problem = String.valueOf(e);
        }
    }
}
