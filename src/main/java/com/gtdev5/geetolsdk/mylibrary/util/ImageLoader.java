package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * The SDK's image loading call, done by the app's Glide requests.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        com.fensazo.wangcai.utils.ImageLoader.withContext(context).load(url).into(imageView);
    }
}
