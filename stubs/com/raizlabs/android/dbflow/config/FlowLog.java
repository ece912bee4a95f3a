// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// FlowLog, the ORM's logger, with the members this app calls.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

/**
 * Logger of the ORM. Messages below the minimum level are dropped.
 */
public final class FlowLog {

    public static final String TAG = FlowLog.class.getSimpleName();

    public enum Level {
        V(Log.VERBOSE), D(Log.DEBUG), I(Log.INFO), W(Log.WARN), E(Log.ERROR), WTF(Log.ASSERT);

        final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    private static Level level = Level.E;

    private FlowLog() {
    }

    public static void setMinimumLoggingLevel(Level minimumLoggingLevel) {
        level = minimumLoggingLevel;
    }

    public static boolean isEnabled(Level logLevel) {
        return logLevel.ordinal() >= level.ordinal();
    }

    public static void log(Level logLevel, String message) {
        if (isEnabled(logLevel)) {
            Log.println(logLevel.priority, TAG, message);
        }
    }
}
