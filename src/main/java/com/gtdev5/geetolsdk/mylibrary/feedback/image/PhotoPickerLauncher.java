/*
 * Opens a media picker for the given Activity inside the callback passed to
 * PermissionUtils.requestPermissions along with the storage read and write permissions. The
 * callback builds a Matisse selection over all MIME types, capped at selectNum items, shown in
 * column columns and loaded through GlideImageLoader. The same requestCode serves both the
 * permission request and the picker result.
 */
package com.gtdev5.geetolsdk.mylibrary.feedback.image;

import android.Manifest;
import android.app.Activity;

import com.fensazo.wangcai.utils.GlideImageLoader;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

public class PhotoPickerLauncher {
    public static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void openPhotoPicker(Activity activity, int selectNum, int requestCode, int column) {
        PermissionUtils.requestPermissions(activity, storagePermissions, requestCode, () -> {
            SelectionCreator builder = Matisse.from(activity).choose(MimeType.ofAll());
            // 设置最大选择多少张图片
            builder.maxSelectable(selectNum);
            // 设置图片加载器
            builder.imageEngine(new GlideImageLoader());
            builder.spanCount(column);
            builder.forResult(requestCode);
        });
    }
}
