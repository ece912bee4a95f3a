/*
 * Drives the home-screen widget under Robolectric. One test stores three bills, sends MainActivity
 * to the background, reads the widget's two totals, then taps the widget and checks which activity
 * starts. The other test reaches the widget description page from the personal-centre tab and
 * closes it with its return button. Each test first calls TestServer.get so the app's clients
 * reach the replacement server. After building MainActivity, each test waits on
 * TestServer.waitForBooks so the home screen's answers land before the assertions.
 */
package com.bill.jn.nm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fensazo.wangcai.activity.DesktopWidgetDescriptionActivity;
import com.fensazo.wangcai.activity.MainActivity;
import com.fensazo.wangcai.utils.BookDataManager;
import com.fensazo.wangcai.widget.TestWidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Date;

import butterknife.internal.DebouncingOnClickListener;

/** The home-screen widget: today's totals from the bills, refreshed by the update broadcast; a tap opens the app. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The application is new in each test, so it is fetched here rather than kept in a static.
        app = RuntimeEnvironment.getApplication();
        TestServer.get();
        // ButterKnife ignores clicks until a posted runnable re-enables them; a looper reset between tests can drop it
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, so set(null, true) writes the class-wide flag; without it the first
        // performClick of a test may be ignored.
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Test
    public void updateShowsTodaysTotalsAndTapOpensTheApp() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The id returned here is the key used below to read the widget's view.
        int id = shadowOf(manager).createWidget(TestWidgetProvider.class, R.layout.widget_layout);
        // 24 * 3600 * 1000L is 86,400,000 ms, one day back, so this bill is dated yesterday.
        Date yesterday = new Date(System.currentTimeMillis() - 24 * 3600 * 1000L);
        // The totals follow from these bills: 120.5 with 1 shows as income "120.50"; 30.25 with 0
        // is today's expense; the 99 dated yesterday is left out, so the expense reads 30.25 and
        // not 129.25.
        BookDataManager.WritePenQuery.addWritePen(120.5, 1, "工资", "现金", new Date(), "1", "");
        BookDataManager.WritePenQuery.addWritePen(30.25, 0, "餐饮", "现金", new Date(), "1", "");
        BookDataManager.WritePenQuery.addWritePen(99, 0, "购物", "现金", yesterday, "1", "");

        // the app goes to the background: MyApplication sends the update broadcast
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        TestServer.waitForBooks();
        // The extra idle runs any main-looper work still queued before the widget view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals("今日收入 120.50", ((TextView) widget.findViewById(R.id.wl_today_income)).getText().toString());
        assertEquals("今日支出 30.25", ((TextView) widget.findViewById(R.id.wl_expenditure_today)).getText().toString());

        // Drains every recorded start so the next getNextStartedActivity returns the tap's intent
        // and not an earlier one.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the app started before the tap
        }
        widget.findViewById(R.id.wl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName(), started.getComponent().getPackageName());
        // The target is compared by class name as text; the package must be the app's own.
        assertEquals("com.fensazo.wangcai.activity.GuidePagesActivity", started.getComponent().getClassName());
        // after the tap the widget still shows the totals
        assertEquals("今日支出 30.25", ((TextView) shadowOf(manager).getViewFor(id).findViewById(R.id.wl_expenditure_today)).getText().toString());
    }

    @Test
    public void descriptionPageOpensFromTheMineTabAndReturns() {
        // setup runs create, start and resume, so the view tree exists for the lookups below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitForBooks();
        main.findViewById(R.id.main_layout_personal_center).performClick();
        // Idling lets the work posted by the tab switch run before the widget row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.pc_desktop_widget).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The page is built from the intent that was actually started, so it receives the same
        // extras.
        DesktopWidgetDescriptionActivity page = Robolectric.buildActivity(DesktopWidgetDescriptionActivity.class, open).setup().get();
        assertEquals("桌面小部件", ((TextView) page.findViewById(R.id.dwd_rl_name)).getText().toString());
        page.findViewById(R.id.dwd_iv_return).performClick();
        // isFinishing turns true as soon as finish is called, so no idle is needed before this
        // check.
        assertTrue(page.isFinishing());
    }
}
