package com.fensazo.wangcai.utils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide配置
 *
 */
public class CustomAppGlideModule extends AppGlideModule {

}
