/*
 * Shows chosen images by loading each ImageBean path into the row's image view, with the head
 * portrait mipmap as the placeholder.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import app.lib.recycler.adapter.base.RecyclerBaseAdapter;


import com.bill.jn.nm.R;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.fensazo.wangcai.utils.ImageLoader;

import java.util.List;

public class ImageChooseAdapter extends RecyclerBaseAdapter<ImageBean, BaseViewHolder> {
    public ImageChooseAdapter(List<ImageBean> data) {
        super(R.layout.su_item_image_choose_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        // The delete icon is hidden on every bound row, so these rows offer no removal control.
        helper.setVisible(R.id.iv_del, false);
        ImageLoader.loadUrl(adapterContext, item.getPath(), R.mipmap.zx_head_portrait, helper.getView(R.id.iv));
    }
}
