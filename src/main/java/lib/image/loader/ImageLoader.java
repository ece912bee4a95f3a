/*
 * Gives callers a chained image-loading form on top of the app's Glide requests. with(context)
 * wraps the GlideRequests for that context, and each load overload starts a GlideRequest<Drawable>
 * from a URL string, a Uri or a resource id. The returned Request applies options to that single
 * Glide request and returns itself. Only into(view) hands the request to Glide, so a chain that
 * never reaches into loads nothing.
 */
package lib.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.fensazo.wangcai.utils.GlideRequest;
import com.fensazo.wangcai.utils.GlideRequests;

/**
 * The SDK's image loading calls in the older chained form (with(..).load(..)...into(..)), done by
 * the app's Glide requests (com.fensazo.wangcai.utils.ImageLoader).
 */
public final class ImageLoader {
    private final GlideRequests requests;

    private ImageLoader(GlideRequests requests) {
        this.requests = requests;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(com.fensazo.wangcai.utils.ImageLoader.withContext(context));
    }

    public Request load(String url) {
        return new Request(requests.load(url));
    }

    public Request load(Uri uri) {
        // A Uri goes through the app's fromUri entry point rather than a load overload.
        return new Request(requests.fromUri(uri));
    }

    public Request load(int resourceId) {
        return new Request(requests.load(resourceId));
    }

    /** One image request; each call changes it and returns it. */
    public static final class Request {
        private final GlideRequest<Drawable> request;

        Request(GlideRequest<Drawable> request) {
            this.request = request;
        }

        public Request centerCrop() {
            request.centerCrop();
            return this;
        }

        /** Fades the image in over the placeholder. */
        public Request crossFade() {
            // The value Glide returns is not kept: the wrapper goes on using its own reference to
            // the request.
            request.transition(DrawableTransitionOptions.withCrossFade());
            return this;
        }

        public Request diskCacheStrategy(DiskCacheStrategy strategy) {
            request.diskCacheStrategy(strategy);
            return this;
        }

        /**
         * Ends the chain by giving the built request to Glide for this view.
         */
        public void into(ImageView view) {
            request.into(view);
        }
    }
}
