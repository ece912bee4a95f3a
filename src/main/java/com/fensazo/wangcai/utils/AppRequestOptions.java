package com.fensazo.wangcai.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 类型化的请求选项，链式调用均返回本类
 */
public final class AppRequestOptions extends OooO0Oo.OooO0OO.OooO00o.Oooo0OO.OooOO0O implements Cloneable {
    /**
     * Each override only narrows the return type so that chained calls keep AppRequestOptions. The
     * cast depends on the superclass returning the instance it was called on.
     */
    @Override
    public final AppRequestOptions OooO00o(OooO0Oo.OooO0OO.OooO00o.Oooo0OO.OooOO0O other) {
        return (AppRequestOptions) super.OooO00o(other);
    }

    @Override
    public final AppRequestOptions OooO0O0() {
        return (AppRequestOptions) super.OooO0O0();
    }

    /**
     * This is a new public name for super.OooO0OO, not an override, and it carries the same
     * return-type narrowing.
     */
    public final AppRequestOptions applyDefaultOption() {
        return (AppRequestOptions) super.OooO0OO();
    }

    @Override
    public final AppRequestOptions OooO0oO(com.bumptech.glide.load.OooOoO.OooOOO strategy) {
        return (AppRequestOptions) super.OooO0oO(strategy);
    }

    @Override
    public final AppRequestOptions OooO(com.bumptech.glide.load.resource.bitmap.OooOOOO bitmapStrategy) {
        return (AppRequestOptions) super.OooO(bitmapStrategy);
    }

    @Override
    public final AppRequestOptions OooOO0(Drawable drawable) {
        return (AppRequestOptions) super.OooOO0(drawable);
    }

    @Override
    public final AppRequestOptions Oooo0o() {
        // The superclass result is discarded and this instance is returned directly.
        super.Oooo0o();
        return (AppRequestOptions) this;
    }

    @Override
    public final AppRequestOptions OoooO0O(int first, int second) {
        return (AppRequestOptions) super.OoooO0O(first, second);
    }

    @Override
    public final AppRequestOptions Oooo() {
        return (AppRequestOptions) super.Oooo();
    }

    @Override
    public final AppRequestOptions Oooo0oO() {
        return (AppRequestOptions) super.Oooo0oO();
    }

    @Override
    public final AppRequestOptions Oooooo0(boolean enabled) {
        return (AppRequestOptions) super.Oooooo0(enabled);
    }

    @Override
    public final AppRequestOptions Ooooo00(boolean enabled) {
        return (AppRequestOptions) super.Ooooo00(enabled);
    }

    @Override
    public final AppRequestOptions OoooOo0(com.bumptech.glide.load.OooOO0O loadKey) {
        return (AppRequestOptions) super.OoooOo0(loadKey);
    }

    @Override
    public final AppRequestOptions OoooOoo(float value) {
        return (AppRequestOptions) super.OoooOoo(value);
    }

    @Override
    public final AppRequestOptions clone() {
        // The cast holds as long as super.clone keeps the runtime class, as Object.clone does.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final AppRequestOptions OoooO(Drawable drawable) {
        return (AppRequestOptions) super.OoooO(drawable);
    }

    @Override
    public final AppRequestOptions OoooOO0(OooO0Oo.OooO0OO.OooO00o.OooOOO priority) {
        return (AppRequestOptions) super.OoooOO0(priority);
    }

    /**
     * T ties the value's type to the option it is set for.
     */
    @Override
    public final <T> AppRequestOptions OoooOOo(com.bumptech.glide.load.OooOOO0<T> option, T value) {
        return (AppRequestOptions) super.OoooOOo(option, value);
    }

    @Override
    public final AppRequestOptions Oooo0oo() {
        return (AppRequestOptions) super.Oooo0oo();
    }

    @Override
    public final AppRequestOptions Ooooo0o(com.bumptech.glide.load.OooOo<Bitmap> transformation) {
        return (AppRequestOptions) super.Ooooo0o(transformation);
    }

    @Override
    public final AppRequestOptions OooO0o0(Class<?> resourceClass) {
        return (AppRequestOptions) super.OooO0o0(resourceClass);
    }
}
