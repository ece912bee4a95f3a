// Stand-in for Tencent Bugly's com.tencent.bugly.Bugly (crash reporting): remembers the app id and
// logs uncaught exceptions before handing them to the previous handler; nothing is sent anywhere.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    private static final String TAG = "Bugly";
    private static volatile String appId;

    public static synchronized void init(Context context, String appId, boolean isDebug) {
        boolean first = Bugly.appId == null;
        Bugly.appId = appId;
        if (!first) {
            return;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e(TAG, "crash in app " + Bugly.appId + " on thread " + t.getName(), e);
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
