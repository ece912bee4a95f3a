/*
 * Prepares feedback images for upload and themes the status bar. loadScaledBitmap reads a content
 * Uri twice: first only for its size, then to decode it with a sample size chosen against a 1080
 * by 1920 limit. bitmapToBase64 re-encodes a bitmap as JPEG, lowering quality until the bytes fit
 * about 500 KB, and returns Base64 text. A caller can chain them, scaling first and then encoding.
 * applyStatusBarTheme sets the status bar to the theme colour and picks dark or light icons from
 * that colour's luminance.
 */
package com.gtdev5.geetolsdk.mylibrary.feedback.image;

import com.bill.jn.nm.R;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.graphics.ColorUtils;
import android.util.Base64;

import com.gyf.barlibrary.ImmersionBar;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    /**
     * Returns an empty string when the bitmap is null or an IOException occurs, never null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = "";
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                int quality = 100;
                // First pass at full quality; the loop test uses integer KB, so up to 513,023
                // bytes (500 × 1024 + 1023) still counts as fitting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                // 循环判断如果压缩后图片是否大于 500kb,大于继续压缩
                while (baos.toByteArray().length / 1024 > 500) {
                    // 重置baos即清空baos
                    baos.reset();
                    // 这里压缩quality% 把压缩后的数据存放到baos中
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    // 无法继续压缩则跳出
                    if (quality <= 5) {
                        // Quality drops only after each compress, so the loop first repeats
                        // quality 100, then 95, 90 and so on, and ends after a pass at 5 whatever
                        // its size.
                        break;
                    }
                    // 每次都减少5
                    quality = quality - 5;
                }
                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks, so the text is multi-line for
                // large images.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
                baos.flush();
                baos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns null when the image size cannot be read; a Uri that cannot be opened throws
     * FileNotFoundException.
     */
    public static Bitmap loadScaledBitmap(Activity activity, Uri resultUri) throws FileNotFoundException, IOException {
        // 通过uri转成bitmap进行压缩
        InputStream inputStream = activity.getContentResolver().openInputStream(resultUri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds only outWidth and outHeight are filled, so no pixel memory is
        // used in this pass.
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(inputStream, null, onlyBoundsOptions);
        inputStream.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // A size of -1 means the first pass could not parse the stream as an image.
        if ((originalWidth == -1) || (originalHeight == -1)) {
            return null;
        }

        // 图片最大分辨率
        float width = 1080f;
        float height = 1920f;
        int sampleSize = 1;
        // Landscape images are measured against 1080 wide and portrait against 1920 tall; e.g.
        // 4000x3000 gives 4000/1080 = 3.7, cut to 3, and 3000x4000 gives 4000/1920 = 2. A square
        // image matches neither branch and keeps 1.
        if (originalWidth > originalHeight && originalWidth > width) {
            sampleSize = (int) (originalWidth / width);
        } else if (originalWidth < originalHeight && originalHeight > height) {
            sampleSize = (int) (originalHeight / height);
        }
        if (sampleSize <= 0) {
            sampleSize = 1;
        }

        // 比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // BitmapFactory rounds inSampleSize down to a power of two, so a computed 3 decodes at
        // half size.
        bitmapOptions.inSampleSize = sampleSize;
        bitmapOptions.inDither = true;
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The first stream was consumed and closed by the bounds pass, so a fresh one is opened
        // for the real decode.
        inputStream = activity.getContentResolver().openInputStream(resultUri);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, bitmapOptions);
        inputStream.close();
        return bitmap;
    }

    /**
     * The colour is applied first, then a second init sets the icon shade; luminance of 0.5 or
     * more means a light colour, which gets dark icons.
     */
    public static void applyStatusBarTheme(Activity activity) {
        ImmersionBar.with(activity).statusBarColorInt(activity.getResources().getColor(R.color.gt_main_color)).init();
        if (ColorUtils.calculateLuminance(activity.getResources().getColor(R.color.gt_main_color)) >= 0.5) {
            ImmersionBar.with(activity).statusBarDarkFont(true,0.2f).init();
        } else {
            ImmersionBar.with(activity).statusBarDarkFont(false,0.2f).init();
        }
    }
}
