package com.fensazo.wangcai.utils;

import com.zhihu.matisse.engine.ImageEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Each with* call changes the request in place, so the ignored return values lose nothing; all
 * options are set before into(imageView).
 */
public class GlideImageLoader implements ImageEngine {
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        com.fensazo.wangcai.utils.GlideRequest<Drawable> request = ImageLoader.withContext(context)
                .fromUri(uri);
        request.withSize(resizeX, resizeY);
        request.withPriority(com.bumptech.glide.Priority.HIGH);
        request.into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        com.fensazo.wangcai.utils.GlideRequest<GifDrawable> request = ImageLoader.withContext(context)
                .fromGif()
                .load(uri);
        request.withSize(resizeX, resizeY);
        request.withPriority(com.bumptech.glide.Priority.HIGH);
        request.into(imageView);
    }

    /**
     * placeholder is shown while loading (and, with no error drawable, on failure); the image is
     * cropped to a resize × resize square by center-crop.
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        com.fensazo.wangcai.utils.GlideRequest<Bitmap> request = ImageLoader.withContext(context)
                .asBitmap()
                .load(uri);
        request.withPlaceholder(placeholder);
        request.withSize(resize, resize);
        request.centerCrop();
        request.into(imageView);
    }

    /**
     * Same steps as loadThumbnail.
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        com.fensazo.wangcai.utils.GlideRequest<Bitmap> request = ImageLoader.withContext(context)
                .asBitmap()
                .load(uri);
        request.withPlaceholder(placeholder);
        request.withSize(resize, resize);
        request.centerCrop();
        request.into(imageView);
    }
}
