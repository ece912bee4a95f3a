/*
 * Shortcut helpers over Glide. withContext casts the result of Glide.with to GlideRequests.
 * loadBitmap and loadUrl resolve a placeholder drawable from a resource id, build a request for a
 * bitmap or a URL string through withContext, set the placeholder and load into the given
 * ImageView.
 */
package com.fensazo.wangcai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 自定义Glide库的快速使用类
 *
 */
public final class ImageLoader {

    public static GlideRequests withContext(Context context) {
        return (GlideRequests) com.bumptech.glide.Glide.with(context);
    }

    public static void loadBitmap(Context context, Bitmap source, int placeHoldId, ImageView target) {
        // An id that is not a drawable resource throws Resources.NotFoundException before any
        // request is built.
        Drawable placeHolder = context.getResources().getDrawable(placeHoldId);
        com.fensazo.wangcai.utils.GlideRequest<Drawable> request = ImageLoader.withContext(context)
                .fromBitmap(source);
        request.withPlaceholder(placeHolder);
        request.into(target);
    }

    public static void loadUrl(Context context, String source, int placeHoldId, ImageView target) {
        Drawable placeHolder = context.getResources().getDrawable(placeHoldId);
        com.fensazo.wangcai.utils.GlideRequest<Drawable> request = ImageLoader.withContext(context)
                .load(source);
        request.withPlaceholder(placeHolder);
        request.into(target);
    }
}
