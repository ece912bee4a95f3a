package com.bill.jn.nm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.fensazo.wangcai.widget.LoadingDialog;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsManager;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    /** The newest shown dialog that holds this view: a late answer's loading spinner may have come after it. */
    public static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the home screen's book requests are answered (their loading spinner is down, as
     * each answer takes it down), so no answer of this test lands in the next one.
     */
    public static void waitForBooks() {
        try {
            Field spinner = LoadingDialog.class.getDeclaredField("dialog");
            spinner.setAccessible(true);
            waitFor(() -> spinner.get(null) == null);
        } catch (NoSuchFieldException e) {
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
