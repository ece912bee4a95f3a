package com.fensazo.wangcai.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    //结束所有activity
    public static void finishAll() {
        // Skips activities already finishing; an activity leaves the list when it is destroyed
        // (BaseActivity.onDestroy).
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
