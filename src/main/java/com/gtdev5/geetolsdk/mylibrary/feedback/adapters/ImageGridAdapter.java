/*
 * Binds each ImageBean into a grid cell that reuses the suggest-image item layout, loading the
 * bean's path into the picture view with a center crop and cross-fade.
 */
package com.gtdev5.geetolsdk.mylibrary.feedback.adapters;

import lib.image.loader.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bill.jn.nm.R;

import android.widget.ImageView;

import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;

import java.util.List;

public class ImageGridAdapter extends BaseQuickAdapter<ImageBean,BaseViewHolder> {
    public ImageGridAdapter(List<ImageBean> data) {
        super(R.layout.gt_item_suggest_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        // The shared layout carries a delete icon, but these grids only display images, so it is
        // hidden on every bind.
        helper.setVisible(R.id.iv_del, false);
        ImageView imageView = helper.getView(R.id.iv_pic);
        ImageLoader.with(mContext)
                .load(item.getPath())
                .centerCrop()
                .crossFade()
                .into(imageView);
    }
}
