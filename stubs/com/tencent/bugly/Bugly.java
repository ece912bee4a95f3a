// Stand-in for Tencent Bugly's entry class (crash reporting); only the member the code calls.
package com.tencent.bugly;

import android.content.Context;

/**
 * Crash reporting has no service here: init only keeps the app id it is given.
 */
public class Bugly {

    private static String appId;

    public static void init(Context context, String id, boolean debug) {
        appId = id;
    }
}
