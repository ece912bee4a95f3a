/*
 * Camera and external-storage read and write permission names, kept together in one shared static
 * array.
 */
package com.fensazo.wangcai.utils;

import android.Manifest;

public class Permissions {
    public static String[] permissions = new String[]{
            Manifest.permission.CAMERA
            , Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
