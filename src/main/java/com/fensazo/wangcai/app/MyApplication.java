/*
 * Application object that sets up multidex, the app context, the database layer and sound before
 * any activity runs. It keeps a static instance for global access. It counts started activities to
 * detect switches between foreground and background. When the app returns to the foreground more
 * than five seconds after leaving, it opens the saved lock screen, if locking is enabled. On each
 * switch to the background it records the time and asks the app's widgets to update. It also
 * builds a lazily filled map from bill category names to icon resources.
 */
package com.fensazo.wangcai.app;

import base.app.BaseApplication;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.fensazo.wangcai.activity.FingerprintActivity;
import com.fensazo.wangcai.activity.GesturePasswordActivity;
import com.fensazo.wangcai.activity.NumericPasswordActivity;
import com.fensazo.wangcai.bean.WxMessageBean;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.BillCategoryConfig;
import com.fensazo.wangcai.utils.SoundManager;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;
import app.sdk.library.core.context.AppContext;

import java.util.HashMap;

/**
 * 全局上下文
 */
public class MyApplication extends BaseApplication {

    /**
     * Set in onCreate; read through getInstance.
     */
    private static MyApplication instance;

    public WxMessageBean wxMessage;

    public Context appContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can
        // load later.
        MultiDex.install(this);
    }



    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        instance = this;
        // Registered here, so activityCount tracks every activity the app starts after creation.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        AppContext.init(this, "http://service.example/app/");
        // Database setup has to finish before any model is read or saved.
        FlowManager.init(this);
        FlowLog.setMinimumLoggingLevel(FlowLog.Level.V);
        SoundManager.init(this);
    }




    /**
     * Empty until getResourceIdMap first fills it.
     */
    private HashMap<String, Integer> resourceIdMap = new HashMap<>();

    public WxMessageBean getWxMessage() {
        return wxMessage;
    }

    public HashMap<String, Integer> getResourceIdMap() {
        // Filled only once. Expense names go in first and income names second, so a name in both
        // lists ends with its income icon. Each icon array must be at least as long as its name
        // array, or the loop throws.
        if (resourceIdMap.isEmpty()) {
            String[] out_types = BillCategoryConfig.expenseCategoryNames;
            int[] out_type_res_ids = BillCategoryConfig.expenseCategoryIcons;
            String[] in_types = BillCategoryConfig.incomeCategoryNames;
            int[] in_type_res_ids = BillCategoryConfig.incomeCategoryIcons;

            for (int i = 0; i < out_types.length; i++) {
                resourceIdMap.put(out_types[i], out_type_res_ids[i]);
            }
            for (int i = 0; i < in_types.length; i++) {
                resourceIdMap.put(in_types[i], in_type_res_ids[i]);
            }

        }
        return resourceIdMap;
    }

    /**
     * Number of started but not yet stopped activities; going from 0 to 1 means the app came to
     * the foreground.
     */
    private int activityCount = 0;
    /**
     * False until setLockEnabled(true), so no lock screen appears by default.
     */
    private boolean lockEnabled = false;

    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activityCount == 0) {
                if (lockEnabled) {
                    // Example: stopped at t and restarted at t+3s shows no lock; restarted at t+6s
                    // shows one. Before the first trip to the background lastStopTime is 0, so the
                    // gap always exceeds five seconds.
                    if (System.currentTimeMillis() - lastStopTime > 5 * 1000) {
                        // Type 1 opens fingerprint with extra type 4; type 2 gesture and type 3
                        // numeric each pass type 5. Any other value shows no lock screen.
                        int unlockType = AppPrefs.getInstance().getUnlockType();
                        if (unlockType == 1) {//指纹解锁
                            Intent intent = new Intent(appContext, FingerprintActivity.class);
                            // Needed because the start comes from the application context, not an
                            // activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("type", 4);
                            startActivity(intent);
                        } else if (unlockType == 2) {//手势解锁
                            Intent intent = new Intent(appContext, GesturePasswordActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("type", 5);
                            startActivity(intent);
                        } else if (unlockType == 3) {//数字解锁
                            Intent intent = new Intent(appContext, NumericPasswordActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("type", 5);
                            startActivity(intent);
                        }
                    }
                }
                //App切换到前台
            }
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A count of 1 means the last visible activity is stopping, so the app is moving to
            // the background.
            if (activityCount == 1) {
                lastStopTime = System.currentTimeMillis();
                //App切换到后台
                Intent mIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                // Restricts the widget update broadcast to this app's own receivers.
                mIntent.setPackage(getPackageName());
                sendBroadcast(mIntent);

            }
            activityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
    private long lastStopTime;

    public void setLockEnabled(boolean enabled) {
        this.lockEnabled = enabled;
    }


    /**
     * 获取单例对象
     */
    public static MyApplication getInstance() {
        // Only before onCreate has run is instance null; a new object made here is not the running
        // application and has no appContext.
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

}
