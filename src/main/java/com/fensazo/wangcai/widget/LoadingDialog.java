package com.fensazo.wangcai.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The one loading spinner of the app. show/showLoading put it up (replacing one still showing),
 * dismiss/dismissLoading take it down.
 */
public class LoadingDialog {

    private static Dialog dialog;

    public static void show(Context context) {
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showLoading(Context context) {
        show(context);
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // its window went with its activity
            }
            dialog = null;
        }
    }

    public static void dismissLoading() {
        dismiss();
    }
}
