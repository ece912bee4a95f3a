/*
 * Shows a view-only grid of attached images: each cell hides its delete icon, and Glide loads the
 * bean's path into the image view.
 */
package com.fensazo.wangcai.feed;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.content.Context;
import android.widget.ImageView;

import com.bill.jn.nm.R;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    Context context;

    public ImageAdapter(List<ImageBean> data, Context context) {
        super(R.layout.su_item_image_choose_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        // The shared choose-image layout has a delete icon, and it is hidden on every bind, so
        // these cells only display images.
        helper.setVisible(R.id.iv_del, false);
        Glide.with(context).load(item.getPath()).into((ImageView) helper.getView(R.id.iv));
    }
}
