package com.gtdev5.geetolsdk.mylibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: check, request, read the outcome, open the app's settings page.
 */
public class PermissionUtils {

    /**
     * Outcome of a request: all granted, some refused, or some refused for good ("don't ask
     * again").
     */
    public interface PermissionCallback {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String[] missing(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (!hasPermission(context, p)) {
                list.add(p);
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * Asks for the permissions not held yet; the answer arrives in onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        String[] missing = missing(activity, permissions);
        if (missing.length > 0) {
            ActivityCompat.requestPermissions(activity, missing, requestCode);
        }
    }

    /**
     * Runs granted at once when everything is held already; otherwise asks, and the answer
     * arrives in onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, Runnable granted) {
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            granted.run();
        } else {
            ActivityCompat.requestPermissions(activity, missing, requestCode);
        }
    }

    /**
     * Tells the callback whether the permissions are held now, refused, or refused for good.
     */
    public static void checkPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        handlePermissionResult(activity, permissions, callback);
    }

    public static void handlePermissionResult(Context context, String[] permissions, PermissionCallback callback) {
        String[] missing = missing(context, permissions);
        if (missing.length == 0) {
            callback.onHasPermission();
            return;
        }
        for (String p : missing) {
            if (context instanceof Activity && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, p)) {
                callback.onUserHasAlreadyTurnedDown(missing);
                return;
            }
        }
        callback.onUserHasAlreadyTurnedDownAndDontAsk(missing);
    }

    /**
     * Opens the app's settings page; its return arrives in onActivityResult under requestCode.
     */
    public static void goToSettings(Activity activity, String[] permissions, int requestCode) {
        activity.startActivityForResult(settingsIntent(activity), requestCode);
    }

    public static void openAppSettings(Activity activity) {
        activity.startActivity(settingsIntent(activity));
    }

    public static void openSettings(Activity activity) {
        openAppSettings(activity);
    }

    private static Intent settingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}
