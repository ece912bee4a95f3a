package com.bill.jn.nm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gtdev5.geetolsdk.mylibrary.util.PrefsManager;

import org.robolectric.RuntimeEnvironment;

import app.sdk.library.core.context.AppContext;
import server.ReplacementServer;

/**
 * What the app's tests share: one replacement server for the test sandbox (the app's clients read the
 * common_url preference once), the preference pointed at it, and a wait that runs the main looper.
 */
public final class TestServer {

    private static ReplacementServer server;

    private TestServer() {
    }

    /** Starts the server on first use and points common_url at it; call from each test's setup. */
    public static synchronized ReplacementServer get() {
        try {
            if (server == null) {
                server = new ReplacementServer(0).start();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        forgetPreferencesOfEarlierTests();
        AppContext.init(RuntimeEnvironment.getApplication(), server.baseUrl());
        PrefsManager.getInstance().putString("common_url", server.baseUrl());
        return server;
    }

    /**
     * PrefsManager keeps the first context's preferences for good (one process, one application), but each test
     * has a new application: start it afresh so no stored value carries over from an earlier test.
     */
    private static void forgetPreferencesOfEarlierTests() {
        try {
            java.lang.reflect.Field instance = PrefsManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void waitFor(java.util.concurrent.Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
