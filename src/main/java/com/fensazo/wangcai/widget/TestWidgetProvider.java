/*
 * Home-screen widget that shows today's income and expenditure and opens the guide screen when
 * tapped. onUpdate builds the views, fills the totals through updateTodayStats, and attaches a tap
 * PendingIntent that sends a "wangcai" broadcast back to this provider. onReceive handles that
 * broadcast by starting GuidePagesActivity and refreshing every widget instance. It also refreshes
 * all instances on the standard update broadcast.
 */
package com.fensazo.wangcai.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.WritePenBeanEA;
import com.fensazo.wangcai.utils.BookDataManager;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;

import java.util.List;

/**
 * <p>
 * 桌面widget的主程序
 **/
public class TestWidgetProvider extends AppWidgetProvider {

    //初始化自定义的布局文件
    private RemoteViews remoteViews;


    /**
     * 方法描述：widget的尺寸等选项变化时调用
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    /**
     * 方法描述：删除这个widget时，会被调用
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * 方法描述：最后一个widget从桌面上删除的时候执行。 清理使用的资源。
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    /**
     * 第一次添加widget到桌面时onEnabled()会被调用
     */

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    /**
     * 方法描述：接收广播
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Every broadcast reaching this provider is logged with its action, before any branching.
        DebugLog.logDebug((intent.getAction() + "======"));
        // This action is the one set on the tap intent in onUpdate, so this branch runs when the
        // user taps the widget.
        if ("wangcai".equals(intent.getAction())) {
            if (remoteViews == null) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            }
            //点击widget时打开引导页
            Intent guideIntent = new Intent();
            // The app's own package (the manifest's) with the guide page's class name.
            guideIntent.setComponent(new ComponentName(context.getPackageName(),"com.fensazo.wangcai.activity.GuidePagesActivity"));
            // A broadcast receiver has no activity task of its own, and starting an activity from
            // it needs FLAG_ACTIVITY_NEW_TASK.
            guideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(guideIntent);

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName comp = new ComponentName(context, TestWidgetProvider.class);
            // The ids come from AppWidgetManager for this provider's ComponentName, so every
            // placed instance is redrawn, not just the one tapped.
            onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(comp));
        } else if ("android.appwidget.action.APPWIDGET_UPDATE".equals(intent.getAction())) {
            if (remoteViews == null) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            }
            // onUpdate builds a fresh RemoteViews and fills the stats again, so what is written
            // here is replaced before anything is pushed.
            updateTodayStats(remoteViews);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName comp = new ComponentName(context, TestWidgetProvider.class);
            onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(comp));

        }

    }

    /**
     * 方法描述：widget从备份中恢复时调用
     */
    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }


    /**
     * 手机桌面上添加了Widget之后就初始化
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The base onUpdate is called first, then a fresh RemoteViews replaces whatever the field
        // held.
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // 获取AppWidget对应的视图
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        updateTodayStats(remoteViews);
        //建立意图
        Intent intent = new Intent();
        intent.setClass(context, TestWidgetProvider.class);
        intent.setAction("wangcai");
        // Intent matching compares data as well as action and component, so this data value helps
        // set this PendingIntent apart from others made by the app.
        intent.setData(Uri.parse("id:" + 10));
        //获取PendingIntent，点击时候发送广播
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,intent, 0);
        //设置点击事件
        remoteViews.setOnClickPendingIntent(R.id.wl, pendingIntent);

        // 更新 Widget
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }

    /**
     * 获取数据库，解析今日收支情况
     */
    private void updateTodayStats(RemoteViews remoteViews){
        // Today's date string is turned into period start and end strings through
        // getPeriodBoundary with code 3, then parsed back into dates for the range query.
        String today = CommonUtils.formatNow("yyyy-MM-dd");
        String start = CommonUtils.getPeriodBoundary(today, 3,false);
        String end = CommonUtils.getPeriodBoundary(today, 3,true);
        List<WritePenBeanEA> writePenBeans=BookDataManager.WritePenQuery.queryByDateRange(
                CommonUtils.parseDateWithFormat(start,"yyyy-MM-dd"),
                CommonUtils.parseDateWithFormat(end,"yyyy-MM-dd"));    //查询条件时间
        double income = 0;
        double expenditure = 0;
        // A null result and an empty list both fall to the else branch, which shows fixed "0.00"
        // labels.
        if (writePenBeans!=null&&writePenBeans.size()>0){
            for (WritePenBeanEA writePenBean:writePenBeans){
                // A wp_type of 0 counts as expenditure, and any other value counts as income.
                // Records (0, 12.5), (1, 100), (2, 3) give 12.5 spent and 103 earned.
                if (writePenBean.getWp_type()==0){
                    expenditure = expenditure + writePenBean.getWp_amount_money();
                }else {
                    income = income + writePenBean.getWp_amount_money();
                }
            }
            remoteViews.setTextViewText(R.id.wl_today_income,"今日收入 "+ CommonUtils.getDecimalFormat().format(income) );
            remoteViews.setTextViewText(R.id.wl_expenditure_today,"今日支出 "+ CommonUtils.getDecimalFormat().format(expenditure) );
        }else{
            remoteViews.setTextViewText(R.id.wl_today_income,"今日收入 "+ "0.00" );
            remoteViews.setTextViewText(R.id.wl_expenditure_today,"今日支出 "+ "0.00" );
        }
    }
}
