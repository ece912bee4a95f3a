package core.image.loader;

import android.content.Context;

import lib.image.loader.ImageLoader;

/**
 * Another name of the chained image loading calls: the same as lib.image.loader.ImageLoader.
 */
public final class ImageLoading {
    private ImageLoading() {
    }

    public static ImageLoader with(Context context) {
        return ImageLoader.with(context);
    }
}
