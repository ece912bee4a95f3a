package com.bill.jn.nm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.sdk.library.core.context.AppContext;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsManager;
import server.ReplacementServer;

/**
 * Starts the app under Robolectric (its host here): the manifest's LAUNCHER activity, or the activity named by
 * -Dapp.activity, prints the view tree and saves a screenshot to target/screenshot.png. The replacement server
 * (stubs/server) runs on a free loopback port and the common_url preference points at it before the activity starts.
 * Run: mvn -B test -Dtest=StartApp [-Dapp.activity=com.fensazo.wangcai.activity.MainActivity]
 * (its name keeps plain `mvn test` from picking it up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReplacementServer server = new ReplacementServer(0).start();
        // The application has run AppContext.init already (with its default address) when it is the app's own;
        // the clients read common_url on first use, which comes after this.
        AppContext.init(app, server.baseUrl());
        PrefsManager.getInstance().putString("common_url", server.baseUrl());
        System.out.println("Replacement server at " + server.baseUrl());
        String name = System.getProperty("app.activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            name = found.get(0).activityInfo.name;
        }
        System.out.println("Starting " + name);
        Intent intent = new Intent().setComponent(new ComponentName(app.getPackageName(), name));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity shown = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        // Follow the screens the app starts, as the system would.
        for (int hop = 0; hop < 5; hop++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("Started next: " + next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            shown = Robolectric.buildActivity(nextClass, next).setup().get();
            settle();
        }
        System.out.println("Showing " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        dump(root, "");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        server.stop();
    }

    /** Runs the main looper for a while: network answers arrive from other threads, some steps are delayed. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void dump(View view, String indent) {
        String id = view.getId() > 0 ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View view) {
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
