/*
 * Drives two app users against a test server through real screens under Robolectric, checking that
 * books are created, shared by QR invitation and managed by their owner, and that bills sync
 * between members. Server-side setup goes straight through the app's API clients using Call, whose
 * await blocks until the answer arrives and fails when none came back. Each simulated device keeps
 * its own DBFlow database file, which use swaps in, so a test switches user and device with use
 * before driving screens. signIn only changes the AppPrefs credentials for direct API calls.
 */
package com.bill.jn.nm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensazo.wangcai.activity.BaseActivity;
import com.fensazo.wangcai.activity.BookManagementActivity;
import com.fensazo.wangcai.activity.InvitationJoinActivity;
import com.fensazo.wangcai.activity.MainActivity;
import com.fensazo.wangcai.activity.MemberManagementActivity;
import com.fensazo.wangcai.activity.ScanActivity;
import com.fensazo.wangcai.activity.SynchronousDataActviity;
import com.fensazo.wangcai.bean.BookBeanEA;
import com.fensazo.wangcai.bean.BookHttpBean;
import com.fensazo.wangcai.bean.CommonValueBean;
import com.fensazo.wangcai.bean.LoginInformationBean;
import com.fensazo.wangcai.bean.WritePenBeanEA;
import com.fensazo.wangcai.bean.WritePenHttpBean;
import com.fensazo.wangcai.fragment.BookManagement.PersonalAccountBookFragment;
import com.fensazo.wangcai.fragment.BookManagement.SharedLledgerFragment;
import com.fensazo.wangcai.service.SynchronizeService;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BookDataManager.BookRepository;
import com.fensazo.wangcai.utils.BookDataManager.WritePenQuery;
import com.fensazo.wangcai.utils.HttpManager;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sdk.library.core.callback.ResponseCallback;
import app.api.ApiClient;
import app.sdk.library.core.context.AppContext;
import okhttp3.Request;
import okhttp3.Response;

/** Shared books, members, invitations and bill sync (issue 8), two users on the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    /**
     * Robolectric's application for the current test, needed by use to locate and reopen the
     * database.
     */
    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        TestServer.get();
        // The static toast reference is reset before each test so a toast from an earlier test
        // cannot leak into this one.
        BaseActivity.toast = null;
        // Clearing device makes the first use in a test skip parking a previous device's database.
        device = null;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void booksAreCreatedRenamedAndDeletedFromTheirTabs() {
        use(newUser(), "A");
        BookManagementActivity screen = Robolectric.buildActivity(BookManagementActivity.class).setup().get();
        RecyclerView personal = grid(screen, PersonalAccountBookFragment.class);
        createBook(personal, "旅行");
        createBook(personal, "家庭");
        // Type 1 is the personal tab's book type here and type 2 the shared tab's, as the asserts
        // on getBooks(2) and getBook_type below show.
        List<BookBeanEA> books = BookRepository.getBooks(1);
        assertEquals(2, books.size());

        // Tapping an existing book opens its menu; a personal book hides the invite entry, which
        // the next test shows visible for a shared book.
        click(personal, 0);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, menu.findViewById(R.id.bmd_book_invite).getVisibility());
        menu.findViewById(R.id.bmd_book_edit).performClick();
        fillBookDialog("出差");
        // books was read before the rename, but the timestamp is what findBooksById looks up, so
        // it still finds the renamed row; the wait ends once that row's synchronization status is
        // 0.
        long renamed = books.get(0).getBook_timestamp();
        TestServer.waitFor(() -> BookRepository.findBooksById(renamed).get(0).getBook_synchronization_status() == 0);

        click(personal, 1);
        // Delete opens a confirmation dialog, confirmed by fd_submit; the book is gone locally
        // once findBooksById returns empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.bmd_book_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fd_submit).performClick();
        long deleted = books.get(1).getBook_timestamp();
        TestServer.waitFor(() -> BookRepository.findBooksById(deleted).isEmpty());

        // The shared tab has its own grid, so this creation adds one type-2 book and leaves the
        // personal count unchanged.
        createBook(grid(screen, SharedLledgerFragment.class), "合租");
        assertEquals(1, BookRepository.getBooks(2).size());

        // The server holds the renamed personal book and the shared one, without the deleted book,
        // listed in creation order.
        List<BookHttpBean> onServer = serverBooks();
        assertEquals(2, onServer.size());
        assertEquals("出差", onServer.get(0).getBook_name());
        assertEquals("合租", onServer.get(1).getBook_name());
        assertEquals(2, onServer.get(1).getBook_type());
    }

    @Test
    public void invitedUserJoinsByScanningTheSharedBooksCode() throws Exception {
        LoginInformationBean owner = newUser();
        // The owner creates the shared book straight on the server; its id comes back as a string,
        // used in the QR payload and, parsed to long, as the local book id.
        String book = createBookAs(owner, "合租", 2);
        use(owner, "A");
        BookManagementActivity screen = Robolectric.buildActivity(BookManagementActivity.class).setup().get();
        // Position 0 of the shared grid is that book; the add tile follows it.
        click(grid(screen, SharedLledgerFragment.class), 0);
        View invite = ShadowDialog.getLatestDialog().findViewById(R.id.bmd_book_invite);
        assertEquals(View.VISIBLE, invite.getVisibility());
        invite.performClick();
        // The invite tap starts an activity; building InvitationJoinActivity from that captured
        // intent hands it whatever the intent carries.
        InvitationJoinActivity invitation = Robolectric.buildActivity(InvitationJoinActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The bitmap shown in ij_img is decoded as a QR code; its payload must end with "&"
        // followed by the book id.
        String code = decodeQr(((BitmapDrawable) ((ImageView) invitation.findViewById(R.id.ij_img)).getDrawable()).getBitmap());
        assertTrue(code, code.endsWith("&" + book));

        LoginInformationBean member = newUser();
        // Device B gives the member a database of its own; MainActivity runs its start-up work,
        // and the test waits on TestServer.waitForBooks before scanning.
        use(member, "B");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.waitForBooks();
        scan(code);
        // Joining is complete when the shared book appears in B's database; the toast reads
        // "joined successfully", the stored type is still 2 and the server counts two members.
        TestServer.waitFor(() -> BookRepository.findBooksById(Long.parseLong(book)).size() == 1);
        assertEquals("成功加入", ShadowToast.getTextOfLatestToast());
        assertEquals(2, BookRepository.findBooksById(Long.parseLong(book)).get(0).getBook_type());
        assertEquals(2, serverMembers(book));
    }

    @Test
    public void managerSeesMembersFirstAndRemovesOneWithTheirBills() throws Exception {
        LoginInformationBean owner = newUser();
        LoginInformationBean member = newUser();
        // An 8x8 RGB image encoded as PNG and then Base64 gives a minimal valid picture for the
        // photo upload.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        Call<CommonValueBean<Object>> photo = new Call<CommonValueBean<Object>>() { };
        app.net.api.ApiClient.getInstance().setHeading(java.util.Base64.getEncoder().encodeToString(png.toByteArray()), "head.png", photo);
        assertTrue(photo.await().issucc()); // the member (signed in last) sets a photo; the owner has none
        String book = sharedBook(owner, member);
        // A bill by the member, with timestamp 1001, gives the removal something to delete from
        // the book.
        uploadAs(member, book, 1001L);

        use(owner, "A");
        // MemberManagementActivity reads the book from AppPrefs, so the id is set after use, which
        // clears it to "".
        AppPrefs.getInstance().setBookId(book);
        MemberManagementActivity screen = Robolectric.buildActivity(MemberManagementActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.mm_recycler_view);
        // Members load asynchronously; once both rows exist, layout binds them so row can reach
        // their views.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        // The owner is listed first with the administrator badge and their own mobile number; the
        // member's row has no badge.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.mm_item_administrator).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.mm_item_administrator).getVisibility());
        assertEquals(AppPrefs.getInstance().getMobileNo(), text(row(list, 0), R.id.mm_item_account_number));
        ImageView memberPhoto = row(list, 1).findViewById(R.id.mm_item_portrait);
        // The member's portrait starts as the default mipmap and counts as loaded once the
        // drawable comes from anything else.
        TestServer.waitFor(() -> shadowOf(memberPhoto.getDrawable()).getCreatedFromResId() != R.mipmap.zx_head_portrait);

        row(list, 1).findViewById(R.id.mm_remove_member).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // rm_remove_bill asks to remove the member's bills too, so after submitting, the list
        // shrinks to one and the server has no bills left in the book.
        dialog.findViewById(R.id.rm_remove_bill).performClick();
        dialog.findViewById(R.id.rm_submit).performClick();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(serverBills(book).isEmpty());
    }

    @Test
    public void billWrittenByOneMemberShowsForTheOther() {
        LoginInformationBean owner = newUser();
        LoginInformationBean member = newUser();
        String book = sharedBook(owner, member);

        use(owner, "A");
        // The bill is written locally on A (amount 12.5, type 0) and pushed by starting
        // SynchronizeService directly, with flags 0 and start id 1.
        WritePenQuery.addWritePen(12.5, 0, "餐饮", "现金", new Date(), book, "午饭");
        Robolectric.buildService(SynchronizeService.class).create().startCommand(0, 1);
        TestServer.waitFor(() -> serverBills(book).size() == 1);

        use(member, "B");
        // B pulls through the data-sync screen; a result starting with "同步完成" is success, and the
        // bill must arrive with the same amount, remark, category and account.
        String result = syncOnScreen();
        assertTrue(result, result.startsWith("同步完成"));
        List<WritePenBeanEA> bills = WritePenQuery.queryByBookAndDate(book, null, null);
        assertEquals(1, bills.size());
        assertEquals(12.5, bills.get(0).getWp_amount_money(), 0.001);
        assertEquals("午饭", bills.get(0).getWp_remarks());
        assertEquals("餐饮", bills.get(0).getWp_source_use());
        assertEquals("现金", bills.get(0).getWp_saccount_type());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void onlyTheManagerRemovesAndNotHimself() {
        LoginInformationBean owner = newUser();
        LoginInformationBean member = newUser();
        String book = sharedBook(owner, member);

        // Position 0 is the owner's row, so the member trying to remove it gets the
        // not-administrator toast.
        use(member, "B");
        AppPrefs.getInstance().setBookId(book);
        RecyclerView list = Robolectric.buildActivity(MemberManagementActivity.class).setup().get().findViewById(R.id.mm_recycler_view);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        row(list, 0).findViewById(R.id.mm_remove_member).performClick();
        assertEquals("您不是管理员，无法移除", ShadowToast.getTextOfLatestToast());

        use(owner, "A");
        AppPrefs.getInstance().setBookId(book);
        RecyclerView own = Robolectric.buildActivity(MemberManagementActivity.class).setup().get().findViewById(R.id.mm_recycler_view);
        TestServer.waitFor(() -> own.getAdapter().getItemCount() == 2);
        layout(own);
        // The owner tapping their own row gets the cannot-remove-administrator toast; neither
        // attempt changes the server's member count.
        row(own, 0).findViewById(R.id.mm_remove_member).performClick();
        assertEquals("无法移除管理员", ShadowToast.getTextOfLatestToast());
        assertEquals(2, serverMembers(book));
    }

    @Test
    public void joiningWithABadOrNoCodeAddsNoBook() {
        use(newUser(), "B");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.waitFor(() -> BookRepository.getBooks().size() == 1); // the first personal book
        // The server rejects this code and the not-found toast appears; the test waits on the
        // toast because the answer arrives asynchronously.
        scan("bo$ok55k@eepi%n15g*vj564dns#dvbb@1241v%4815&999999");
        TestServer.waitFor(() -> "账本不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A cancelled scan reaches the activity as RESULT_CANCELED with no extras and must leave
        // the single book alone too.
        scan(null); // cancelled
        assertEquals(1, BookRepository.getBooks().size());
    }

    @Test
    public void editsAndDeletionsReachTheOtherMember() {
        LoginInformationBean owner = newUser();
        LoginInformationBean member = newUser();
        String book = sharedBook(owner, member);
        // A personal book of the owner carries a bill that must stay on the owner's side.
        String personal = createBookAs(owner, "个人账本", 1);

        use(owner, "A");
        WritePenQuery.addWritePen(99, 0, "购物", "现金", new Date(), personal, "");
        WritePenQuery.addWritePen(10, 0, "餐饮", "现金", new Date(), book, "早饭");
        WritePenQuery.addWritePen(30, 1, "工资", "银行卡", new Date(), book, "");
        // One sync on A uploads all three bills; B then pulls only the two of the shared book.
        assertTrue(syncOnScreen().startsWith("同步完成"));

        use(member, "B");
        assertTrue(syncOnScreen().startsWith("同步完成"));
        List<WritePenBeanEA> seen = WritePenQuery.queryByBookAndDate(book, null, null);
        assertEquals(2, seen.size());
        WritePenBeanEA first = seen.get(0);
        // B edits the first bill in place, keeping its timestamp, marks the second deleted and
        // adds a third, all sent by one sync.
        WritePenQuery.updateWritePen(first.getWp_timestamp(), 15, 0, "餐饮", "现金", book, "早饭加蛋", new Date());
        WritePenQuery.updateStateByTimestamp(seen.get(1).getWp_timestamp(), WritePenBeanEA.STATE_DELETED);
        WritePenQuery.addWritePen(8, 0, "交通", "现金", new Date(), book, "地铁");
        assertTrue(syncOnScreen().startsWith("同步完成"));

        use(owner, "A");
        // After A syncs, the edit shows under the same timestamp, the deleted bill is gone locally
        // and on the server, and the new bill follows the edited one; these asserts depend on the
        // order queryByBookAndDate returns.
        assertTrue(syncOnScreen().startsWith("同步完成"));
        List<WritePenBeanEA> bills = WritePenQuery.queryByBookAndDate(book, null, null);
        assertEquals(2, bills.size());
        assertEquals(first.getWp_timestamp(), bills.get(0).getWp_timestamp());
        assertEquals(15, bills.get(0).getWp_amount_money(), 0.001);
        assertEquals("早饭加蛋", bills.get(0).getWp_remarks());
        assertEquals("地铁", bills.get(1).getWp_remarks());
        assertEquals(2, serverBills(book).size());
        // A's personal book still holds its one bill after the exchange.
        assertEquals(1, WritePenQuery.queryByBookAndDate(personal, null, null).size());
    }

    // ------------------------------------------------------------------ screens

    private static RecyclerView grid(BookManagementActivity screen, Class<? extends Fragment> tab) {
        // Returns the pa_recycler of the first fragment of the given class; both tabs use that id,
        // so the class picks the tab, and a missing tab fails the test.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.pa_recycler);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static void layout(RecyclerView list) {
        // Measuring and laying out at exactly 1080x1920 makes the RecyclerView create and bind
        // holders for visible positions; without it findViewHolderForAdapterPosition returns null
        // and row throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list, int position) {
        // Works only for a position that the last layout pass bound within the 1920-pixel height.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(RecyclerView grid, int position) {
        // Layout runs before each tap because the adapter may have changed since the last pass.
        layout(grid);
        row(grid, position).performClick();
    }

    /** Taps the trailing add tile and creates a book of the given name. */
    private static void createBook(RecyclerView grid, String name) {
        // The add tile is the last position: with one book plus the tile, before is 2, position 1
        // is tapped, and the wait ends at a count of 3.
        int before = grid.getAdapter().getItemCount();
        click(grid, before - 1);
        fillBookDialog(name);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == before + 1);
    }

    private static void fillBookDialog(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nab_name)).setText(name);
        dialog.findViewById(R.id.nab_modify).performClick();
    }

    /** Taps the scan control of the book screen; the scanner hands back contents (null: cancelled). */
    private static void scan(String contents) {
        // A fresh screen per scan, so getNextStartedActivityForResult sees only this scan's
        // request.
        BookManagementActivity books = Robolectric.buildActivity(BookManagementActivity.class).setup().get();
        books.findViewById(R.id.bm_scan).performClick();
        ShadowActivity.IntentForResult started = shadowOf(books).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), started.intent.getComponent().getClassName());
        Intent result = new Intent();
        // The contents are handed back under SCAN_RESULT; null sends RESULT_CANCELED with an empty
        // intent.
        if (contents != null) {
            result.putExtra("SCAN_RESULT", contents);
        }
        shadowOf(books).receiveResult(started.intent, contents == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        // Idling the main looper runs the result handling and any posted work before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String decodeQr(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // getPixels fills the array row by row with a stride of width, so a 300x300 bitmap gives
        // 90,000 ARGB ints; ZXing binarizes their luminance and throws if no QR code is found,
        // failing the test.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    /** Runs the sync from the data-sync screen and returns the result it shows. */
    private static String syncOnScreen() {
        SynchronousDataActviity screen = Robolectric.buildActivity(SynchronousDataActviity.class).setup().get();
        TextView result = screen.findViewById(R.id.sd_result);
        screen.findViewById(R.id.sd_sync).performClick();
        // The wait ends on any text starting with "同步", so it also catches failure messages;
        // callers check the full "同步完成" prefix.
        TestServer.waitFor(() -> result.getText().toString().startsWith("同步"));
        return result.getText().toString();
    }

    // ------------------------------------------------------------------ users and devices

    private static int phones;
    /**
     * Name of the device whose database is open as AppDatabase.db, or null before the first use in
     * a test.
     */
    private String device;

    /** Registers and logs in a new user through the app's clients; the password is "secret". */
    private static LoginInformationBean newUser() {
        // phones is static, so numbers stay unique across tests in one run: the first call gives
        // 13912340001, the second 13912340002; registration must answer code "0" before the login.
        String tel = "1391234" + String.format("%04d", ++phones);
        Map<String, String> body = new HashMap<>();
        body.put("username", tel);
        body.put("password", "secret");
        Call<ResultBean> registered = new Call<ResultBean>() { };
        HttpManager.getInstance().post(AppContext.serverUrl("http://dev.api.example/client/user/register.do"), body, registered, "");
        assertEquals("0", registered.await().getCode());
        Call<CommonValueBean<LoginInformationBean>> login = new Call<CommonValueBean<LoginInformationBean>>() { };
        app.net.api.ApiClient.getInstance().login(tel, "secret", login);
        return login.await().getData();
    }

    /**
     * Signs the user in on the named device (each device keeps its own local database) and stores
     * the server's books there as MainActivity does at start.
     */
    private void use(LoginInformationBean user, String name) {
        // DBFlow is shut down before the file moves so no open connection points at the renamed
        // database.
        FlowManager.destroy();
        File db = application.getDatabasePath("AppDatabase.db");
        // The current device's database is parked as AppDatabase.db.<device>, and the target
        // device's parked file, if any, becomes the live one; a device seen for the first time has
        // no file and gets a new database on init.
        if (device != null) {
            assertTrue(db.renameTo(new File(db.getPath() + "." + device)));
        }
        File kept = new File(db.getPath() + "." + name);
        if (kept.exists()) {
            assertTrue(kept.renameTo(db));
        }
        device = name;
        FlowManager.init(application);
        AppPrefs.getInstance().setUserId(user.getUser_id());
        AppPrefs.getInstance().setUkey(user.getUkey());
        AppPrefs.getInstance().setMobileNo(user.getName());
        // The selected book is cleared, and the user's books on the server are stored locally so
        // screens start from the server's view.
        AppPrefs.getInstance().setBookId("");
        BookRepository.saveBooks(serverBooks());
    }

    /**
     * Changes only the credentials used by API calls, leaving the open database and device as they
     * are, for server-side setup between use calls.
     */
    private static void signIn(LoginInformationBean user) {
        AppPrefs.getInstance().setUserId(user.getUser_id());
        AppPrefs.getInstance().setUkey(user.getUkey());
    }

    private static String createBookAs(LoginInformationBean owner, String name, int type) {
        signIn(owner);
        Call<CommonValueBean<Object>> created = new Call<CommonValueBean<Object>>() { };
        ApiClient.getInstance().createAccountBook(name, type, created);
        // The code field of the answer is returned, and callers use it as the new book's id.
        return created.await().getCode();
    }

    /** A shared book of owner that member has joined; its id. */
    private static String sharedBook(LoginInformationBean owner, LoginInformationBean member) {
        String book = createBookAs(owner, "合租", 2);
        // The member joins through the API, leaving the member's credentials in AppPrefs, so
        // callers switch with use before driving screens.
        signIn(member);
        Call<CommonValueBean<Object>> joined = new Call<CommonValueBean<Object>>() { };
        ApiClient.getInstance().joinBookMember(book, joined);
        assertTrue(joined.await().issucc());
        return book;
    }

    private static void uploadAs(LoginInformationBean user, String book, long timestamp) {
        signIn(user);
        Call<CommonValueBean<Object>> sent = new Call<CommonValueBean<Object>>() { };
        // Uploads a bill of 5.0 with type "0" and fixed account and category, under the given
        // timestamp.
        ApiClient.getInstance().uploadBill(String.valueOf(timestamp), "0", "现金", "", "5.0", "餐饮", "2024-03-01 12:00:00", book, sent);
        assertTrue(sent.await().issucc());
    }

    /**
     * serverBooks, serverBills and serverMembers read the server as whoever was last signed in
     * through AppPrefs.
     */
    private static List<BookHttpBean> serverBooks() {
        Call<CommonValueBean<List<BookHttpBean>>> call = new Call<CommonValueBean<List<BookHttpBean>>>() { };
        ApiClient.getInstance().getAllAccountBooks(call);
        return call.await().getData();
    }

    private static List<WritePenHttpBean> serverBills(String book) {
        Call<CommonValueBean<List<WritePenHttpBean>>> call = new Call<CommonValueBean<List<WritePenHttpBean>>>() { };
        ApiClient.getInstance().getBillsByBook(book, call);
        return call.await().getData();
    }

    private static int serverMembers(String book) {
        Call<CommonValueBean<List<Object>>> call = new Call<CommonValueBean<List<Object>>>() { };
        ApiClient.getInstance().getBookMembers(book, call);
        // Only the number of members is needed, so the entries stay untyped.
        return call.await().getData().size();
    }

    /** A callback of every client type of the app that keeps the answer. */
    private abstract static class Call<T> extends ResponseCallback<T> {
        /**
         * done is volatile because the callback may run on another thread than the waiting test;
         * result is written before done, so once await sees done it also sees result.
         */
        private volatile boolean done;
        private T result;

        T await() {
            TestServer.waitFor(() -> done);
            // onError and onFailure end the wait without setting result, so a failed request fails
            // here with "no answer" instead of hanging.
            assertNotNull("no answer", result);
            return result;
        }

        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onSuccess(Response response, T t) {
            result = t;
            done = true;
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            done = true;
        }

        @Override
        public void onFailure(Request request, Exception e) {
            done = true;
        }
    }
}
