package com.fensazo.wangcai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps kept by key as PNG files in the app's files directory ("HeadPortrait" is the avatar).
 * put, putBitmap and saveBitmap are the same write.
 */
public class BitmapCache {

    private static File file(Context context, String key) {
        return new File(new File(context.getFilesDir(), "bitmap_cache"), key + ".png");
    }

    /**
     * The stored bitmap, or defaultBitmap when none is stored.
     */
    public static Bitmap getBitmap(Context context, String key, Bitmap defaultBitmap) {
        File f = file(context, key);
        Bitmap bitmap = f.exists() ? BitmapFactory.decodeFile(f.getPath()) : null;
        return bitmap != null ? bitmap : defaultBitmap;
    }

    public static void put(Context context, String key, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File f = file(context, key);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void putBitmap(Context context, String key, Bitmap bitmap) {
        put(context, key, bitmap);
    }

    public static void saveBitmap(Context context, String key, Bitmap bitmap) {
        put(context, key, bitmap);
    }

    public static void removeBitmap(Context context, String key) {
        file(context, key).delete();
    }
}
