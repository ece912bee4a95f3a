package com.fensazo.wangcai.utils;

import android.content.Context;

/**
 * 自定义Glide库的快速使用类
 *
 */
public final class ImageLoader {

    /**
     * The cast assumes the returned object is a GlideRequests; any other type throws
     * ClassCastException.
     */
    public static GlideRequests withContext(Context context) {
        return (GlideRequests) com.bumptech.glide.Glide.with(context);
    }
}
