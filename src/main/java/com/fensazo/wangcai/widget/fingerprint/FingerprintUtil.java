/*
 * Opens the system security settings, the screen where a fingerprint is enrolled, from any kind of
 * Context.
 */
package com.fensazo.wangcai.widget.fingerprint;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class FingerprintUtil {

    /** 打开系统设置, where a fingerprint is enrolled (under the security settings). */
    public static void openFingerprintSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        // Starting an activity from a Context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
