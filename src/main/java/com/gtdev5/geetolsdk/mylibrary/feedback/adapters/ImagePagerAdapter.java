/*
 * Pages a list of ImageBean paths through zoomable PhotoView pages, one new page per position, and
 * can forward a tap on any page to one click listener.
 */
package com.gtdev5.geetolsdk.mylibrary.feedback.adapters;

import lib.image.loader.ImageLoader;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<ImageBean> images;
    private OnImageClickListener listener;

    public ImagePagerAdapter(Context context, List<ImageBean> images) {
        this.context = context;
        this.images = images;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Same count as getCount, and it reports 0 when the list is null.
     */
    public int imageCount() {
        return images != null ? images.size() : 0;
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
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so pages follow a changed list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView view = new PhotoView(context);
        // The listener is read when a page is built, so pages built before setOnImageClickListener
        // keep no tap handler.
        if (listener != null) {
            view.setOnClickListener(view1 -> listener.onImageClicked());
        }
        // Needs at least position + 1 entries in the list. Disk caching is set to ALL for each
        // page's image.
        ImageLoader.with(context).load(images.get(position).getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the match test.
        return view == object;
    }

    public interface OnImageClickListener {
        void onImageClicked();
    }
}
