package com.gtdev5.geetolsdk.mylibrary.feedback.image;

import lib.picker.core.ImagePicker;
import lib.picker.core.MediaType;
import lib.picker.core.SelectionBuilder;
import lib.picker.core.engine.impl.DefaultImageEngine;

import android.Manifest;
import android.app.Activity;

import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;

public class PhotoPickerLauncher {
    /**
     * Both storage permissions are requested together before the picker is configured.
     */
    public static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Picker setup runs only in the callback given to PermissionUtils.requestPermissions, which
     * also receives requestCode.
     */
    public static void openPhotoPicker(Activity activity, int selectNum, int requestCode, int column) {
        PermissionUtils.requestPermissions(activity, storagePermissions, requestCode, () -> {
            SelectionBuilder builder = ImagePicker.from(activity).choose(MediaType.defaultSet());
            builder.setShowAll(true);
            // 设置最大选择多少张图片
            builder.setMaxSelectable(selectNum);
            builder.setSpanCount(4);
            // 设置图片加载器
            builder.setImageEngine(new DefaultImageEngine());
            builder.setColumnCount(column);
            builder.forResult(requestCode);
        });
    }
}
