/*
 * Two independent bitmap helpers. One turns a bitmap into a Base64 string of JPEG data, lowering
 * the quality until the data is at most 500 KiB by integer division. The other decodes an image
 * from a content Uri in two passes: it first reads only the size, then decodes the image with a
 * sample size chosen by comparing that size with a 1080 × 1920 limit.
 */
package com.fensazo.wangcai.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    //对bitmap 进行压缩 然后转化成base64字符串
    public static String encodeToBase64(Bitmap bitmap) {
        // A null bitmap gives an empty string, not null.
        if(bitmap!=null){
            ByteArrayOutputStream baos = null;
            int quality = 100;// 初始压缩质量为100
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // Integer division lets data through below 501 KiB: 600,000 bytes gives 585 and loops,
            // while 512,999 bytes gives 500 and stops. Each pass compresses at the current quality
            // before lowering it by 5, so the passes try 100, 95, …, 5. After the quality-5 pass
            // the loop ends even if the data is still larger.
            while (baos.toByteArray().length / 1024 > 500) {
                // 重置baos即清空baos
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//按当前的quality压缩
                if (quality <= 5) {// 如果压缩质量不大于5，跳出循环
                    break;
                }
                quality -= 5;//每次都减少5
            }
            // 把压缩后的bitmap转换成base64编码的字符串
            String base64String = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return base64String;
        }else{
            return "";
        }

    }

    public static Bitmap decodeBitmapFromUri(Activity activity, Uri uri)
            throws FileNotFoundException, IOException {
        int MAX_WIDTH  = 1080;
        int MAX_HEIGHT = 1920;

        InputStream handle = activity.getContentResolver().openInputStream(uri);
        //第一次读取bitmap信息
        BitmapFactory.Options options = new BitmapFactory.Options();
        //该属性设置为true只会解析图片的尺寸 而不是整张图片
        options.inJustDecodeBounds = true;
        options.inDither=true;
        options.inPreferredConfig=Bitmap.Config.ARGB_8888;

        // The first pass consumes the stream, so it is closed here and a new one is opened for the
        // second decode.
        BitmapFactory.decodeStream(handle, null, options);
        handle.close();
        //拿到图片的宽和高
        int width = options.outWidth;
        int height = options.outHeight;
        // The decoder leaves -1 in the dimensions when it cannot read the image, so an unreadable
        // source yields null.
        if(width == -1 || height == -1){
            return null;
        }

        //计算缩放比例
        int sampleSize = 1;
        // Only the longer side is compared with its limit; a square image is compared by its
        // width. Example: width 4000 gives 4000 / 1080 = 3.7, truncated to 3, which the decoder
        // rounds down to sample size 2.
        if(width >= height && width > MAX_WIDTH){
            sampleSize = (int) (width / (float) MAX_WIDTH);

        } else if(width < height && height > MAX_HEIGHT){
            sampleSize = (int) (height / (float) MAX_HEIGHT);
        }

        //必须大于0
        if(sampleSize <= 0){
            sampleSize = 1;
        }

        //第二次读取图片
        options = new BitmapFactory.Options();
        //设置缩放比例
        options.inSampleSize = sampleSize;
        options.inDither=true;
        options.inPreferredConfig=Bitmap.Config.ARGB_8888;
        handle = activity.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(handle, null, options);

        handle.close();
        return bitmap;
    }
}
