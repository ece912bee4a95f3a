package com.bill.jn.nm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fensazo.wangcai.utils.BookDataManager;
import com.fensazo.wangcai.widget.TestWidgetProvider;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

/** The home-screen widget: today's totals from the bills, refreshed by the update broadcast; a tap opens the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FlowManager.init(app);
        TestServer.get(); // the app's settings (MyApplication's AppContext.init)
    }

    @Test
    public void updateShowsTodaysTotalsAndTapOpensTheApp() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(TestWidgetProvider.class, R.layout.widget_layout);
        Date yesterday = new Date(System.currentTimeMillis() - 24 * 3600 * 1000L);
        BookDataManager.WritePenQuery.addWritePen(120.5, 1, "工资", "现金", new Date(), "1", "");
        BookDataManager.WritePenQuery.addWritePen(30.25, 0, "餐饮", "现金", new Date(), "1", "");
        BookDataManager.WritePenQuery.addWritePen(99, 0, "购物", "现金", yesterday, "1", "");

        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        shadowOf(Looper.getMainLooper()).idle();
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals("今日收入 120.50", ((TextView) widget.findViewById(R.id.wl_today_income)).getText().toString());
        assertEquals("今日支出 30.25", ((TextView) widget.findViewById(R.id.wl_expenditure_today)).getText().toString());

        widget.findViewById(R.id.wl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName(), started.getComponent().getPackageName());
        assertEquals("com.fensazo.wangcai.activity.GuidePagesActivity", started.getComponent().getClassName());
        // after the tap the widget still shows the totals
        assertEquals("今日支出 30.25", ((TextView) shadowOf(manager).getViewFor(id).findViewById(R.id.wl_expenditure_today)).getText().toString());
    }
}
