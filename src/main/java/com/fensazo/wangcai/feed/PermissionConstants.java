/*
 * Holds the read and write external storage pair that the reply screen checks again when a
 * permission result arrives with request code 1113.
 */
package com.fensazo.wangcai.feed;

import android.Manifest;

public class PermissionConstants {

    public static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
