/*
 * Pages through images at full size, one zoomable PhotoView per page, each loaded by path through
 * Glide. Each page view is created, added to the container and returned as its own key. That is
 * why isViewFromObject compares by identity and destroyItem removes that same view.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.fensazo.wangcai.utils.GlideRequest;
import com.fensazo.wangcai.utils.ImageLoader;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    private Context context;
    private List<ImageBean> images;
    /**
     * Read when a page is created, so it must be set before pages are instantiated; pages created
     * earlier get no click handler.
     */
    private OnPhotoClickListener listener;

    public PhotoPagerAdapter(Context context, List<ImageBean> images) {
        this.context = context;
        // The caller's list is kept by reference, not copied.
        this.images = images;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick();
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so edits to the list always show.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        if (listener != null) {
            photoView.setOnClickListener(v -> listener.onPhotoClick());
        }

        GlideRequest<Drawable> glideRequest = ImageLoader.withContext(context)
                                                          .load(images.get(position)
                                                                      .getPath());
        // ALL keeps both the original image and the decoded result in Glide's disk cache.
        glideRequest.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        glideRequest.into(photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int getImageCount() {
        return images != null ? images.size() : 0;
    }
}
