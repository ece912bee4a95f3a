/*
 * Drives the feedback screens end to end under Robolectric against a local test server. setUp
 * stores a device id and fetches the OSS settings through the app's own client; each test then
 * files tickets through the service API, opens the list, add, details, reply and image screens,
 * and checks what they render or hand back. Robolectric only records a started activity, so each
 * recorded intent is built into a new activity by hand, and results go back through receiveResult.
 * Asynchronous work is awaited by polling conditions, and layout forces a measure and layout pass
 * so RecyclerView rows exist before they are counted or clicked.
 */
package com.bill.jn.nm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fensazo.wangcai.activity.ImagesVIewActivity;
import com.fensazo.wangcai.activity.MainActivity;
import com.fensazo.wangcai.feed.AliOssBatchPicUtils;
import com.fensazo.wangcai.feed.FeedbackListActivity;
import com.fensazo.wangcai.feed.KeyValue;
import com.fensazo.wangcai.feed.OssUrlUtil;
import com.fensazo.wangcai.feed.RequestParams;
import com.fensazo.wangcai.feed.ServiceApi;
import com.fensazo.wangcai.feed.ServiceItemAdapter;
import com.fensazo.wangcai.feed.SuAddActivity;
import com.fensazo.wangcai.feed.SuDetailsActivity;
import com.fensazo.wangcai.feed.SuRebackActivity;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceDetailBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.feedback.adapters.ImagePagerAdapter;
import com.gtdev5.geetolsdk.mylibrary.feedback.image.PhotoPickerLauncher;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsManager;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.zhihu.matisse.ui.MatisseActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.net.api.ApiClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ReplacementServer;

/** Feedback tickets: the list, a new ticket with an image through OSS, the details with replies, reply and end. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * The Robolectric application, used for cache files, permission grants and intents.
     */
    private Application app;
    /**
     * Adds staff replies to tickets and gives the root that test image URLs are built on.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestServer.get();
        // what the splash does first: a device id, then the OSS settings
        DeviceUtils.saveDeviceId(DeviceUtils.generateDeviceId());
        // Got is abstract, so an empty anonymous body is needed to create one.
        Got<String> oss = new Got<String>() { };
        ApiClient.getInstance().getAliOss(oss);
        // await throws an AssertionError if the settings request fails, so every test stops here
        // rather than failing later inside an upload.
        oss.await();
        // ButterKnife ignores clicks until a posted runnable re-enables them; a looper reset between tests can drop it
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Granted up front so that the image picker opens from pick without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void listShowsEmptyViewThenMyTicketsAfterPull() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitForBooks();
        // Idling the main looper runs the work posted by the tab switch, so pc_feedback is in the
        // view tree.
        main.findViewById(R.id.main_layout_personal_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.pc_feedback).performClick();
        // The list is opened from the same recorded intent, so it gets exactly what the main
        // screen sent.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackListActivity.class.getName(), open.getComponent().getClassName());
        FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class, open).setup().get();
        // Hiding the progress bar marks the end of the first load; with no tickets filed yet, the
        // empty view must show.
        TestServer.waitFor(() -> list.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());

        // Two tickets are filed, but only the first gets a staff reply; afterwards the first tab
        // lists just that one and tab 1 the other.
        int replied = fileTicket("程序BUG", "闪退", "打开就退出", "");
        fileTicket("功能建议", "加个图表", "希望有周报", "");
        server.staffReply(replied, "客服小王", "已修复");
        // The new tickets reach the screen only after this refresh, because the list loaded before
        // they were filed.
        pullDown(list.findViewById(R.id.pullToRefresh));
        TestServer.waitFor(() -> rows(list, R.id.recyclerView) == 1);
        assertEquals(View.GONE, list.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("闪退", text(row(list, R.id.recyclerView, 0), R.id.tv_title));
        ((TabLayout) list.findViewById(R.id.table_layout)).getTabAt(1).select();
        // Selecting a tab swaps the rows, so a layout pass is needed before row 0 can be read.
        layout(list);
        assertEquals("加个图表", text(row(list, R.id.recyclerView, 0), R.id.tv_title));
    }

    @Test
    public void newTicketUploadsItsImageAndIsFiled() throws Exception {
        FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        list.findViewById(R.id.tv_add).performClick();
        // The add screen is started for a result, and its RESULT_OK is what lets the list reload
        // at 145.
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        SuAddActivity add = Robolectric.buildActivity(SuAddActivity.class, addIntent).setup().get();
        layout(add);
        // Row 3 of the type grid is the type that the filed ticket later shows in tv_feed_type.
        row(add, R.id.rc_type, 3).performClick();
        ((EditText) add.findViewById(R.id.et_title)).setText("导出失败");
        ((EditText) add.findViewById(R.id.et_content)).setText("导出Excel时报错");
        // The exact bytes written are kept so the uploaded object can be compared byte for byte.
        byte[] photo = pick(add, "photo.png");
        // Two items: the picked image plus the add tile, which pick takes as the last child.
        assertEquals(2, ((RecyclerView) add.findViewById(R.id.rc_imag)).getAdapter().getItemCount());

        add.findViewById(R.id.bt_bottom).performClick();
        // Submitting uploads the image first and then files the ticket; the screen finishes only
        // once both have gone through.
        TestServer.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Robolectric delivers no result by itself, so the add screen's outcome is handed to the
        // list here.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        ((TabLayout) list.findViewById(R.id.table_layout)).getTabAt(1).select();
        TestServer.waitFor(() -> rows(list, R.id.recyclerView) == 1);
        assertEquals("功能建议", text(row(list, R.id.recyclerView, 0), R.id.tv_feed_type));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The adapter row carries the server id, which is used to fetch the details directly from
        // the API.
        ServiceDetailBean filed = details(((ServiceItemAdapter) rows.getAdapter()).getData().get(0).getId());
        assertEquals("导出Excel时报错", filed.getDescribe());
        // The stored image path is a URL on the test server, so reading it back proves that the
        // picked file's content arrived intact.
        try (InputStream in = new URL(filed.getImg().get(0).getPath()).openStream()) {
            assertArrayEquals(photo, readAll(in));
        }
    }

    @Test
    public void detailsShowRepliesImagesAndTakeAReplyAndTheEnd() {
        String image = server.baseUrl() + "x.png";
        // The images field is a comma-separated list; here it holds one URL with a trailing comma,
        // and the screen still shows exactly one image.
        int id = fileTicket("程序BUG", "不能同步", "同步一直转圈", image + ",");
        server.staffReply(id, "客服小王", "请更新版本");
        FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        TestServer.waitFor(() -> rows(list, R.id.recyclerView) == 1);
        // The click goes to the inner ll view, which holds the row's listener, not to the row
        // itself.
        row(list, R.id.recyclerView, 0).findViewById(R.id.ll).performClick();
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        SuDetailsActivity details = Robolectric.buildActivity(SuDetailsActivity.class, open).setup().get();
        // One chat row means the staff reply has loaded.
        TestServer.waitFor(() -> rows(details, R.id.rc_chat) == 1);
        // The header fields sit outside any list row, so they are looked up from the content root.
        assertEquals("程序BUG", text(details.findViewById(android.R.id.content), R.id.tv_type));
        assertEquals("同步一直转圈", text(details.findViewById(android.R.id.content), R.id.tv_content));
        assertEquals("客服小王", text(row(details, R.id.rc_chat, 0), R.id.tv_name));

        row(details, R.id.rc_imag, 0).performClick();
        Intent viewer = shadowOf(details).getNextStartedActivity();
        assertEquals(ImagesVIewActivity.class.getName(), viewer.getComponent().getClassName());
        ImagesVIewActivity images = Robolectric.buildActivity(ImagesVIewActivity.class, viewer).setup().get();
        // The page label reads current over total, so one image on page one shows 1/1.
        assertEquals("1/1", text(images.findViewById(android.R.id.content), R.id.tv_image_page));

        details.findViewById(R.id.bt_bottom).performClick();
        Intent replyIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        SuRebackActivity reply = Robolectric.buildActivity(SuRebackActivity.class, replyIntent).setup().get();
        ((EditText) reply.findViewById(R.id.et_content)).setText("更新后好了");
        reply.findViewById(R.id.bt_bottom).performClick();
        TestServer.waitFor(reply::isFinishing);
        // The reply screen's own result code is passed on, so the details screen reacts exactly as
        // it would to a real return.
        shadowOf(details).receiveResult(replyIntent, shadowOf(reply).getResultCode(), null);
        TestServer.waitFor(() -> rows(details, R.id.rc_chat) == 2);
        // Row 1 is the newest message, the user's own reply, labelled with the local name instead
        // of a staff name.
        View mine = row(details, R.id.rc_chat, 1);
        assertEquals("我", text(mine, R.id.tv_name));
        assertEquals("更新后好了", text(mine, R.id.tv_context));
        assertTrue(mine.findViewById(R.id.view) == null); // the right-hand bubble

        details.findViewById(R.id.tv_end).performClick();
        TestServer.waitFor(details::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        // The status is read back from the server, so this confirms that the end request was
        // actually sent, not just that the screen closed.
        assertEquals(99, details(id).getStatus());
    }

    @Test
    public void requiredFieldsAreChecked() {
        // Built without an intent, since validation runs before anything from the intent is
        // needed.
        SuAddActivity add = Robolectric.buildActivity(SuAddActivity.class).setup().get();
        add.findViewById(R.id.bt_bottom).performClick();
        // The title is checked first; the content toast appears only once a title is set, so the
        // checks run in that order.
        assertEquals("反馈标题不能为空哦", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_title)).setText("标题");
        add.findViewById(R.id.bt_bottom).performClick();
        assertEquals("反馈内容不能为空哦", ShadowToast.getTextOfLatestToast());
        SuRebackActivity reply = Robolectric.buildActivity(SuRebackActivity.class).setup().get();
        reply.findViewById(R.id.bt_bottom).performClick();
        assertEquals("回复内容不能为空哦", ShadowToast.getTextOfLatestToast());
        // The spinner stays hidden and neither screen finishes, so validation stops before any
        // request is made.
        assertEquals(View.GONE, add.findViewById(R.id.progressBar).getVisibility());
        assertTrue(!add.isFinishing() && !reply.isFinishing());
    }

    @Test
    public void uploadWithoutOssSettingsLeavesNoSpinner() throws Exception {
        // With the stored settings blanked, both the add screen and the reply screen must end an
        // upload with the failure toast and a hidden spinner.
        PrefsManager.getInstance().putString("ali_oss_param", ""); // the start-up fetch failed
        SuAddActivity add = Robolectric.buildActivity(SuAddActivity.class).setup().get();
        layout(add);
        ((EditText) add.findViewById(R.id.et_title)).setText("图片");
        ((EditText) add.findViewById(R.id.et_content)).setText("带图反馈");
        pick(add, "a.png");
        add.findViewById(R.id.bt_bottom).performClick();
        // Idling drains the main looper so the failure toast has been posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, add.findViewById(R.id.progressBar).getVisibility());

        SuRebackActivity reply = Robolectric.buildActivity(SuRebackActivity.class).setup().get();
        layout(reply);
        ((EditText) reply.findViewById(R.id.et_content)).setText("带图回复");
        pick(reply, "b.png");
        // Cleared so that the next assertion cannot pass on the toast left by the add screen.
        ShadowToast.reset();
        reply.findViewById(R.id.bt_bottom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, reply.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void twoImagesOfOneNameFromTwoFoldersAreBothKept() throws Exception {
        SuAddActivity add = Robolectric.buildActivity(SuAddActivity.class).setup().get();
        layout(add);
        ((EditText) add.findViewById(R.id.et_title)).setText("两张截图");
        ((EditText) add.findViewById(R.id.et_content)).setText("文件名相同");
        // Both files are named shot.png, but pick writes their relative paths and a timestamp into
        // them, so their contents differ; the final set has two entries only if each upload kept
        // its own object.
        byte[] first = pick(add, "a/shot.png");
        byte[] second = pick(add, "b/shot.png");
        add.findViewById(R.id.bt_bottom).performClick();
        TestServer.waitFor(add::isFinishing);

        Got<ListResultBean<ServiceItemBean>> mine = new Got<ListResultBean<ServiceItemBean>>() { };
        // Page 1 with 20 per page; item 0 is taken as the ticket just filed.
        ServiceApi.getServiceList(1, 20, mine);
        Set<String> shown = new HashSet<>();
        for (ImageBean image : details(mine.await().getItems().get(0).getId()).getImg()) {
            try (InputStream in = new URL(image.getPath()).openStream()) {
                // Contents are compared as UTF-8 text in a set, so the order of the stored images
                // does not matter.
                shown.add(new String(readAll(in), "UTF-8"));
            }
        }
        assertEquals(new HashSet<>(Arrays.asList(new String(first, "UTF-8"), new String(second, "UTF-8"))), shown);
    }

    @Test
    public void batchUploadHandsBackTheUrlsOfItsImages() throws Exception {
        // These are the settings fetched and stored during setUp.
        AliOssBean oss = UserUtils.getAliOssBean();
        File file = new File(app.getCacheDir(), "batch.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("PNG batch".getBytes("UTF-8"));
        }
        List<List<String>> finished = new ArrayList<>();
        // The key batch.jpg differs from the local file name batch.png; the expected URL is built
        // from bucket and key only.
        AliOssBatchPicUtils.getInstance(app).uploadPics(oss.getBucketName(),
                new ArrayList<>(Collections.singletonList(new KeyValue("batch.jpg", file.getPath()))),
                (items, urls) -> finished.add(new ArrayList<>(urls)));
        TestServer.waitFor(() -> !finished.isEmpty());
        assertEquals(Collections.singletonList(OssUrlUtil.buildOssUrl(oss.getBucketName(), "batch.jpg")), finished.get(0));
    }

    @Test
    public void loadMoreAfterAFailedOneBringsTheNextPage() {
        // 21 tickets are one more than the page size of 20, so a second page holds exactly one.
        for (int i = 1; i <= 21; i++) {
            fileTicket("其他问题", "反馈" + i, "内容" + i, "");
        }
        FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        TestServer.waitFor(() -> list.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        ((TabLayout) list.findViewById(R.id.table_layout)).getTabAt(1).select();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The adapter's data is counted, not the child views, because only the rows that fit on
        // screen are attached.
        assertEquals(20, ((ServiceItemAdapter) rows.getAdapter()).getData().size());

        String url = PrefsManager.getInstance().getString("common_url");
        // The broken base URL makes the first load-more fail; after the URL is restored, a second
        // pull must still fetch page 2, giving 20 + 1 = 21 items, so the failed attempt must not
        // skip or lose a page.
        PrefsManager.getInstance().putString("common_url", url + "down-"); // the server answers 404
        pullUp(list);
        TestServer.waitFor(() -> list.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        PrefsManager.getInstance().putString("common_url", url);
        pullUp(list);
        TestServer.waitFor(() -> list.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(21, ((ServiceItemAdapter) rows.getAdapter()).getData().size());
    }

    @Test
    public void detailsOfATicketWithoutTypeAreShown() {
        // The form is built as the app would build it, and then the type is removed, so everything
        // else matches a normal filing.
        Map<String, String> form = RequestParams.buildPublishParams("没有类型", "旧版本提交的", "", "");
        form.remove("type"); // a ticket filed without a type
        Got<ResultBean> filed = new Got<ResultBean>() { };
        ApiClient.getInstance().postRequest(ServiceApi.buildUrl("sup.add_service_oss"), form, filed);
        // The result code carries the new ticket's id, as it does in fileTicket.
        int id = Integer.parseInt(filed.await().getCode());
        SuDetailsActivity details = Robolectric.buildActivity(SuDetailsActivity.class,
                new Intent(app, SuDetailsActivity.class).putExtra("data", id)).setup().get();
        // Waiting on the title means the details request has completed; a missing type must not
        // stop the other fields from showing.
        TestServer.waitFor(() -> "没有类型".equals(text(details.findViewById(android.R.id.content), R.id.tv_title)));
        assertEquals("旧版本提交的", text(details.findViewById(android.R.id.content), R.id.tv_content));
    }

    @Test
    public void sdkPickerOpensAndHandsBackItsImage() throws Exception {
        SuAddActivity add = Robolectric.buildActivity(SuAddActivity.class).setup().get();
        // 114 comes back as the request code of the started picker.
        PhotoPickerLauncher.openPhotoPicker(add, 3, 114, 4);
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(114, picker.requestCode);
        File file = new File(app.getCacheDir(), "sdk.png");
        // An empty file is enough, since only the item count is checked.
        new FileOutputStream(file).close();
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION, new ArrayList<>(Arrays.asList(Uri.fromFile(file)))));
        // The returned image plus the add tile make two items.
        assertEquals(2, ((RecyclerView) add.findViewById(R.id.rc_imag)).getAdapter().getItemCount());
    }

    @Test
    public void imagePagerTellsItsListenerOfATap() {
        // The ImageBean is built from JSON with Gson, setting only its path.
        List<ImageBean> images = Collections.singletonList(new Gson().fromJson("{\"path\":\"" + server.baseUrl() + "x.png\"}", ImageBean.class));
        ImagePagerAdapter pager = new ImagePagerAdapter(app, images);
        // A one-element array lets the lambda change the count.
        int[] taps = {0};
        pager.setOnImageClickListener(() -> taps[0]++);
        ((View) pager.instantiateItem(new FrameLayout(app), 0)).performClick();
        assertEquals(1, taps[0]);
    }

    @Test
    public void endedTicketHidesEndAndReply() {
        int id = fileTicket("其他问题", "已解决的", "谢谢", "");
        Got<ResultBean> end = new Got<ResultBean>() { };
        // The ticket is ended through the API before the screen opens, so the screen must show the
        // ended state from its first load.
        ApiClient.getInstance().endService(id, end);
        assertTrue(end.await().isIssucc());
        SuDetailsActivity details = Robolectric.buildActivity(SuDetailsActivity.class,
                new Intent(app, SuDetailsActivity.class).putExtra("data", id)).setup().get();
        TestServer.waitFor(() -> "已解决的".equals(text(details.findViewById(android.R.id.content), R.id.tv_title)));
        // An ended ticket hides both the end action and the reply bar.
        assertEquals(View.GONE, details.findViewById(R.id.tv_end).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.relativeLayout).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the add tile; the picker hands back one image file. Returns the file's bytes. */
    private byte[] pick(Activity screen, String name) throws Exception {
        RecyclerView images = screen.findViewById(R.id.rc_imag);
        // The add tile is the last child, so the list must have been laid out first, which every
        // caller does.
        row(screen, R.id.rc_imag, images.getChildCount() - 1).findViewById(R.id.iv).performClick(); // the add tile
        // the permission check answers from a background task
        TestServer.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        File file = new File(app.getCacheDir(), name);
        // Creates the folders needed by names such as a/shot.png.
        file.getParentFile().mkdirs();
        // The name and a timestamp make each picked file's content unique, so uploads can be told
        // apart by their bytes.
        byte[] bytes = ("PNG " + name + " " + System.nanoTime()).getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        Intent result = new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Arrays.asList(Uri.fromFile(file))));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, result);
        // Lays out again so the new image and the add tile appear as children for later clicks and
        // counts.
        layout(screen);
        return bytes;
    }

    /**
     * Files a ticket directly through the API; note that addService takes title, content, type,
     * images, an order different from this helper's. The reply code is the new ticket id, and
     * parseInt throws if it is not numeric.
     */
    private int fileTicket(String type, String title, String content, String images) {
        Got<ResultBean> call = new Got<ResultBean>() { };
        ServiceApi.addService(title, content, type, images, call);
        return Integer.parseInt(call.await().getCode());
    }

    /**
     * await throws if the request fails, so a missing ticket fails the test here.
     */
    private ServiceDetailBean details(int id) {
        Got<DataResultBean<ServiceDetailBean>> call = new Got<DataResultBean<ServiceDetailBean>>() { };
        ServiceApi.getServiceDetails(id, call);
        return call.await().getData();
    }

    /**
     * Three touch events with one down time drag from y 10 to y 600, 590 px downward over 100 ms,
     * which the refresh layout takes as a pull to refresh.
     */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    /** Scrolls the list to its end and pulls up there: a load-more. */
    private static void pullUp(FeedbackListActivity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // At the last item the list cannot scroll any further, so the upward drag goes to the
        // refresh layout as a load-more.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        layout(list);
        View view = list.findViewById(R.id.pullToRefresh);
        long t = SystemClock.uptimeMillis();
        // The mirror of pullDown: it drags from y 600 up to y 10.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // A fixed 1080 by 1920 screen measured exactly, since the decor view gets no real layout
        // pass here.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Idling then runs the work posted during layout, such as RecyclerView binding rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the attached children, that is, the rows on screen, not the adapter's item count.
     */
    private static int rows(Activity screen, int list) {
        layout(screen);
        return ((RecyclerView) screen.findViewById(list)).getChildCount();
    }

    /**
     * The position is a child index, which equals the adapter position only while the list is
     * scrolled to the top.
     */
    private static View row(Activity screen, int list, int position) {
        return ((RecyclerView) screen.findViewById(list)).getChildAt(position);
    }

    /**
     * Throws if the id is missing or not a TextView, which fails the test at that lookup.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // The loop ends when read returns -1 at end of stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A callback of the app's clients that keeps the parsed reply; await runs the main looper until it arrives. */
    abstract static class Got<T> extends app.sdk.library.core.callback.ResponseCallback<T> {
        /**
         * Set once a parsed reply arrives.
         */
        T result;
        /**
         * Set on HTTP error or failure, and becomes the assertion message.
         */
        String problem;

        T await() {
            // Either field ends the wait; a failure is reported only while no result has arrived.
            TestServer.waitFor(() -> result != null || problem != null);
            if (result == null) {
                throw new AssertionError(problem);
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
            // Records the HTTP code and the exception for the assertion message.
            problem = "HTTP " + code + " " + e;
        }

        @Override
        public void onFailure(Request request, Exception e) {
            // Covers failures with no HTTP reply, such as a refused connection.
            problem = String.valueOf(e);
        }
    }
}
