package com.fensazo.wangcai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GlideRequests extends OooO0Oo.OooO0OO.OooO00o.OooOo {

    public GlideRequests(OooO0Oo.OooO0OO.OooO00o.OooO_2 glide, OooO0Oo.OooO0OO.OooO00o.Oooo0.OooOOO0 lifecycle,
            OooO0Oo.OooO0OO.OooO00o.Oooo0.Oooo000 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void OooOo(OooO0Oo.OooO0OO.OooO00o.Oooo0OO.OooOO0O options) {
        // Wraps other option types in AppRequestOptions so the instanceof checks in GlideRequest
        // find the app type and edit it in place.
        if (!(options instanceof AppRequestOptions)) {
            options = new AppRequestOptions().OooO00o(options);
        }

        super.OooOo(options);
    }

    @Override
    public GlideRequest<Drawable> OooOOO0() {
        return (GlideRequest<Drawable>) super.OooOOO0();
    }

    /**
     * Every typed request created here is a GlideRequest, built with OooO00o, this manager and
     * OooO0O0.
     */
    @Override
    public <ResourceType> GlideRequest<ResourceType> OooO0o0(Class<ResourceType> resourceClass) {
        return new GlideRequest<>(OooO00o, this, resourceClass, OooO0O0);
    }

    @Override
    public GlideRequest<Bitmap> OooOO0o() {
        return (GlideRequest<Bitmap>) super.OooOO0o();
    }

    public GlideRequest<GifDrawable> fromGif() {
        return (GlideRequest<GifDrawable>) super.OooOOO();
    }

    public GlideRequest<Drawable> fromUri(Uri url) {
        return (GlideRequest<Drawable>) super.OooOOoo(url);
    }

    /**
     * Starts a Drawable request from a Bitmap through OooOOo; fromUri goes through OooOOoo
     * instead.
     */
    public GlideRequest<Drawable> fromBitmap(Bitmap bitmap) {
        // android.graphics.Bitmap
        return (GlideRequest<Drawable>) super.OooOOo(bitmap);
    }

    @Override
    public GlideRequest<Drawable> OooOo00(Integer resourceId) {
        // java.lang.Integer
        return (GlideRequest<Drawable>) super.OooOo00(resourceId);
    }

    @Override
    public GlideRequest<Drawable> OooOo0(String url) {
        return (GlideRequest<Drawable>) super.OooOo0(url);
    }


}
