/*
 * A Glide request manager whose as() builds every typed request as a GlideRequest. The casts in
 * asDrawable, asBitmap, fromGif and the load methods hold because the superclass builds those
 * requests through as(). The manager also turns any default options into AppRequestOptions before
 * storing them.
 */
package com.fensazo.wangcai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GlideRequests extends com.bumptech.glide.RequestManager {

    public GlideRequests(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle,
            com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Plain options are copied into a new AppRequestOptions; options already of that type are
        // stored as given.
        if (!(options instanceof AppRequestOptions)) {
            options = new AppRequestOptions().apply(options);
        }

        super.setRequestOptions(options);
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * Every typed request created here is a GlideRequest, built with glide, this manager and
     * context.
     */
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    public GlideRequest<GifDrawable> fromGif() {
        // Exposes asGif under this name; GlideImageLoader starts its GIF loads here.
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    public GlideRequest<Drawable> fromUri(Uri url) {
        // Starts a Drawable request for the Uri, the path GlideImageLoader.loadImage uses.
        return (GlideRequest<Drawable>) super.load(url);
    }

    /**
     * Starts a Drawable request from a Bitmap through load(Bitmap); fromUri goes through load(Uri)
     * instead.
     */
    public GlideRequest<Drawable> fromBitmap(Bitmap bitmap) {
        // android.graphics.Bitmap
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        // java.lang.Integer
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    public GlideRequest<Drawable> load(String url) {
        // Starts a Drawable request from a string such as a URL or file path.
        return (GlideRequest<Drawable>) super.load(url);
    }


}
