/*
 * Subclasses Glide's RequestOptions so that each chained option call returns AppRequestOptions
 * instead of the base type, which lets callers keep chaining into this class's own methods such as
 * applyCenterCrop. Every override calls the base method and casts its result. Each cast relies on
 * the base returning either this object or a clone of it, and a clone keeps this runtime class.
 */
package com.fensazo.wangcai.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 类型化的请求选项，链式调用均返回本类
 */
public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    @Override
    public final AppRequestOptions apply(com.bumptech.glide.request.RequestOptions other) {
        return (AppRequestOptions) super.apply(other);
    }

    /**
     * After autoClone, changing a locked instance returns a modified copy rather than this object,
     * so callers must always use the return value of each call.
     */
    @Override
    public final AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    /**
     * This is a new public name for super.centerCrop, not an override, and it carries the same
     * return-type narrowing.
     */
    public final AppRequestOptions applyCenterCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    public final AppRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final AppRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy bitmapStrategy) {
        return (AppRequestOptions) super.downsample(bitmapStrategy);
    }

    @Override
    public final AppRequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    /**
     * The base result is ignored and this is returned, so no cast is needed. Once locked, the base
     * class refuses further changes unless autoClone was set, in which case changes go to a copy.
     */
    @Override
    public final AppRequestOptions lock() {
        super.lock();
        return this;
    }

    @Override
    public final AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public final AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public final AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final AppRequestOptions useAnimationPool(boolean enabled) {
        return (AppRequestOptions) super.useAnimationPool(enabled);
    }

    @Override
    public final AppRequestOptions skipMemoryCache(boolean enabled) {
        return (AppRequestOptions) super.skipMemoryCache(enabled);
    }

    @Override
    public final AppRequestOptions signature(com.bumptech.glide.load.Key loadKey) {
        return (AppRequestOptions) super.signature(loadKey);
    }

    @Override
    public final AppRequestOptions sizeMultiplier(float value) {
        return (AppRequestOptions) super.sizeMultiplier(value);
    }

    @Override
    public final AppRequestOptions clone() {
        // The copy carries all option state and comes back unlocked, so it can be changed even
        // when this instance is locked.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final AppRequestOptions error(Drawable drawable) {
        return (AppRequestOptions) super.error(drawable);
    }

    @Override
    public final AppRequestOptions priority(com.bumptech.glide.Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public final <T> AppRequestOptions set(com.bumptech.glide.load.Option<T> option, T value) {
        // Generic over the option's value type, so the compiler checks that value matches option.
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public final AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final AppRequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public final AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }
}
