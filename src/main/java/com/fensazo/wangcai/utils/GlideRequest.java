/*
 * A typed Glide request builder that adds short setters for crop, disk cache, placeholder, error
 * drawable, size and priority. Each setter makes sure the options are AppRequestOptions before
 * changing them. GlideRequests.as creates these requests. The load, apply and clone overrides
 * narrow their return type, so a chain started there stays a GlideRequest and can keep using the
 * added setters. getDownloadOnlyRequest builds its File-typed copy the same way.
 */
package com.fensazo.wangcai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

/**
 * Every option setter below replaces the options field requestOptions and returns this same request, so
 * callers may ignore the return value and keep calling on the same object.
 */
public class GlideRequest<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Created through GlideRequests.as with that manager's Glide instance and context.
     */
    GlideRequest(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager,
            Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Used by getDownloadOnlyRequest() to build a File-typed request from this one.
     */
    GlideRequest(Class<TranscodeType> transcodeClass, com.bumptech.glide.RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    // 当前选项已是 AppRequestOptions 时直接修改，否则以当前选项为基础新建一份
    public GlideRequest<TranscodeType> centerCrop() {
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().apply(requestOptions)).centerCrop();
        return this;
    }

    public GlideRequest<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy options) {
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().apply(requestOptions)).diskCacheStrategy(options);
        return this;
    }

    /**
     * The placeholder drawable is shown while the load is running; GlideImageLoader sets it for
     * thumbnails.
     */
    public GlideRequest<TranscodeType> withPlaceholder(Drawable placeholder) {
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().apply(requestOptions))
                .placeholder(placeholder);
        return this;
    }

    /**
     * Same pattern as centerCrop; the error drawable replaces the image when the load fails.
     */
    public GlideRequest<TranscodeType> withError(Drawable error) {
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().apply(requestOptions)).error(error);
        return this;
    }

    /**
     * override(width, height) makes Glide load the image at these pixel sizes instead of the
     * target view's size; GlideImageLoader passes the same value twice to get square thumbnails.
     */
    public GlideRequest<TranscodeType> withSize(int width, int height) {
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().apply(requestOptions))
                .override(width, height);
        return this;
    }

    /**
     * Priority only orders this request against others waiting in Glide's queue; GlideImageLoader
     * uses HIGH for full images.
     */
    public GlideRequest<TranscodeType> withPriority(com.bumptech.glide.Priority priority) {
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().apply(requestOptions))
                .priority(priority);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // Returns the superclass copy typed as GlideRequest, so a chain on a copy keeps the
        // setters above.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> apply(com.bumptech.glide.request.RequestOptions options) {
        // Merges the given options through the superclass and returns this instead of the
        // supertype, which lets getDownloadOnlyRequest return a GlideRequest<File>.
        super.apply(options);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> load(Bitmap o) {
        // Casts the builder returned by the superclass; load(Uri), load(Object) and load(String)
        // return this directly instead.
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    @Override
    public GlideRequest<TranscodeType> load(Uri o) {
        super.load(o);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> load(Integer o) {
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object o) {
        super.load(o);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> load(String o) {
        super.load(o);
        return this;
    }

    /**
     * Builds a File-typed request from this one, then applies DOWNLOAD_ONLY_OPTIONS through the apply
     * override above, which returns the new GlideRequest.
     */
    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<>(File.class, this).apply(com.bumptech.glide.RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

}
