package com.fensazo.wangcai.widget;

import android.app.Activity;
import android.view.View;

/**
 * The privacy-policy (yszc) overlay of the home screen.
 */
public class YszcHelper {

    /**
     * Hides the overlay view on the activity's UI thread.
     */
    public static void hide(Activity activity, View overlay) {
        if (overlay == null) {
            return;
        }
        activity.runOnUiThread(() -> overlay.setVisibility(View.GONE));
    }
}
