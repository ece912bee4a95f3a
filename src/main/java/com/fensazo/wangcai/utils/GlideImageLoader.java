package com.fensazo.wangcai.utils;

import OooO0Oo.OooOO0O.OooO00o.OooOOOo.OooO00o_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Each with* call changes the request in place, so the ignored return values lose nothing; all
 * options are set before OooOOO0(imageView).
 */
public class GlideImageLoader implements OooO00o_2 {
    @Override
    public void OooO00o(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        com.fensazo.wangcai.utils.GlideRequest<Drawable> request = ImageLoader.withContext(context)
                .fromUri(uri);
        request.withSize(resizeX, resizeY);
        request.withPriority(OooO0Oo.OooO0OO.OooO00o.OooOOO.HIGH);
        request.OooOOO0(imageView);
    }

    @Override
    public void OooO0OO(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        com.fensazo.wangcai.utils.GlideRequest<GifDrawable> request = ImageLoader.withContext(context)
                .fromGif()
                .OooOOOo(uri);
        request.withSize(resizeX, resizeY);
        request.withPriority(OooO0Oo.OooO0OO.OooO00o.OooOOO.HIGH);
        request.OooOOO0(imageView);
    }

    /**
     * placeholder is applied only as the error drawable, not while loading; the image is cropped
     * to a resize × resize square by center-crop.
     */
    @Override
    public void OooO0O0(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        com.fensazo.wangcai.utils.GlideRequest<Bitmap> request = ImageLoader.withContext(context)
                .OooOO0o()
                .OooOOOo(uri);
        request.withError(placeholder);
        request.withSize(resize, resize);
        request.centerCrop();
        request.OooOOO0(imageView);
    }

    /**
     * Same steps as OooO0O0.
     */
    @Override
    public void OooO0Oo(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        com.fensazo.wangcai.utils.GlideRequest<Bitmap> request = ImageLoader.withContext(context)
                .OooOO0o()
                .OooOOOo(uri);
        request.withError(placeholder);
        request.withSize(resize, resize);
        request.centerCrop();
        request.OooOOO0(imageView);
    }
}
