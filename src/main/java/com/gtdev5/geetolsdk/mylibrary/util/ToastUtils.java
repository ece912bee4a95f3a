/*
 * Shows toasts from any code through a Context stored once by init. init must run before either
 * show method; later init calls keep the first Context and only log. Each show call builds a new
 * Toast with Toast.makeText and replaces the stored one.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import lib.sdk.core.config.constants.Constants;

/**
 * description toast管理工具
 */
public class ToastUtils {

    private static Context context;
    private static Toast toast;

    //初始化自己的context
    public static void init(Context context) {
        if (ToastUtils.context == null) {
            ToastUtils.context = context;
            // This Toast is overwritten by the first show call, which builds its own.
            toast = new Toast(ToastUtils.context);
        } else {
            Log.e(Constants.TAG, "未初始化lib");
        }
    }

    /**
     * 短时间显示Toast
     */
    public static void showShortToast(String message) {
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 长时间显示Toast
     */
    public static void showLongToast(String message) {
        toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
    }


}
