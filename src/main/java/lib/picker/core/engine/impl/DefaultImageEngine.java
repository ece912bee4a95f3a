package lib.picker.core.engine.impl;

import com.fensazo.wangcai.utils.GlideImageLoader;

/**
 * The SDK's name of the picker's image engine: the app's Glide-based one.
 */
public class DefaultImageEngine extends GlideImageLoader {
}
