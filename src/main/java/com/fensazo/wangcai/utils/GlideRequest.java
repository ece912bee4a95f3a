package com.fensazo.wangcai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

/**
 * Every option setter below replaces the options field OooO0oO and returns this same request, so
 * callers may ignore the return value and keep calling on the same object.
 */
public class GlideRequest<TranscodeType> extends OooO0Oo.OooO0OO.OooO00o.OooOo00<TranscodeType> implements Cloneable {
    GlideRequest(OooO0Oo.OooO0OO.OooO00o.OooO_2 glide, OooO0Oo.OooO0OO.OooO00o.OooOo requestManager,
            Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Used by OooO0oO() to build a File-typed request from this one.
     */
    GlideRequest(Class<TranscodeType> transcodeClass, OooO0Oo.OooO0OO.OooO00o.OooOo00<?> other) {
        super(transcodeClass, other);
    }

    // 当前选项已是 AppRequestOptions 时直接修改，否则以当前选项为基础新建一份
    public GlideRequest<TranscodeType> centerCrop() {
        OooO0oO = (OooO0oo() instanceof AppRequestOptions
                ? (AppRequestOptions) OooO0oo() : new AppRequestOptions().OooO00o(OooO0oO)).Ooooooo();
        return this;
    }

    public GlideRequest<TranscodeType> applyOptions(com.bumptech.glide.load.OooOoO.OooOOO options) {
        OooO0oO = (OooO0oo() instanceof AppRequestOptions
                ? (AppRequestOptions) OooO0oo() : new AppRequestOptions().OooO00o(OooO0oO)).OooO0oO(options);
        return this;
    }

    public GlideRequest<TranscodeType> withPlaceholder(Drawable placeholder) {
        OooO0oO = (OooO0oo() instanceof AppRequestOptions
                ? (AppRequestOptions) OooO0oo() : new AppRequestOptions().OooO00o(OooO0oO))
                .OooOO0(placeholder);
        return this;
    }

    public GlideRequest<TranscodeType> withError(Drawable error) {
        OooO0oO = (OooO0oo() instanceof AppRequestOptions
                ? (AppRequestOptions) OooO0oo() : new AppRequestOptions().OooO00o(OooO0oO)).OoooO(error);
        return this;
    }

    public GlideRequest<TranscodeType> withSize(int width, int height) {
        OooO0oO = (OooO0oo() instanceof AppRequestOptions
                ? (AppRequestOptions) OooO0oo() : new AppRequestOptions().OooO00o(OooO0oO))
                .OoooO0O(width, height);
        return this;
    }

    public GlideRequest<TranscodeType> withPriority(OooO0Oo.OooO0OO.OooO00o.OooOOO priority) {
        OooO0oO = (OooO0oo() instanceof AppRequestOptions
                ? (AppRequestOptions) OooO0oo() : new AppRequestOptions().OooO00o(OooO0oO))
                .OoooOO0(priority);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * Returns this rather than the superclass result, so the caller keeps the GlideRequest type.
     */
    @Override
    public GlideRequest<TranscodeType> OooO00o(OooO0Oo.OooO0OO.OooO00o.Oooo0OO.OooOO0O options) {
        super.OooO00o(options);
        return (GlideRequest<TranscodeType>) this;
    }

    /**
     * Unlike the overrides that return this, this one casts the superclass result; a result that
     * is not a GlideRequest throws ClassCastException.
     */
    @Override
    public GlideRequest<TranscodeType> OooOOOO(Bitmap o) {
        return (GlideRequest<TranscodeType>) super.OooOOOO(o);
    }

    @Override
    public GlideRequest<TranscodeType> OooOOOo(Uri o) {
        super.OooOOOo(o);
        return (GlideRequest<TranscodeType>) this;
    }

    @Override
    public GlideRequest<TranscodeType> OooOOo0(Integer o) {
        return (GlideRequest<TranscodeType>) super.OooOOo0(o);
    }

    @Override
    public GlideRequest<TranscodeType> OooOOo(Object o) {
        super.OooOOo(o);
        return (GlideRequest<TranscodeType>) this;
    }

    @Override
    public GlideRequest<TranscodeType> OooOOoo(String o) {
        super.OooOOoo(o);
        return (GlideRequest<TranscodeType>) this;
    }

    /**
     * Builds a File-typed request from this one, then applies OooOo00.OooOOo0 through the OooO00o
     * override above, which returns the new GlideRequest.
     */
    @Override
    protected GlideRequest<File> OooO0oO() {
        return new GlideRequest<>(File.class, this).OooO00o(OooO0Oo.OooO0OO.OooO00o.OooOo00.OooOOo0);
    }

}
