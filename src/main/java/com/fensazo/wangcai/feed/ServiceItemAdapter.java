/*
 * Binds service ticket rows: the type label and title text, a click hook on the row container, and
 * a label background chosen by the type string.
 */
package com.fensazo.wangcai.feed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bill.jn.nm.R;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;

import java.util.List;

public class ServiceItemAdapter extends BaseQuickAdapter<ServiceItemBean, BaseViewHolder> {
    public ServiceItemAdapter(List<ServiceItemBean> datas) {
        super(R.layout.feed_list_item,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItemBean item) {
        // addOnClickListener sends taps on R.id.ll to the adapter's item child click listener
        // rather than to the item click listener.
        helper.setText(R.id.tv_feed_type, item.getType()).setText(R.id.tv_title, item.getTitle()).addOnClickListener(R.id.ll);
        String desc = item.getDescribe();
        // A switch on a String throws NullPointerException if getType() returns null. A type not
        // listed here leaves the label background as the recycled view had it.
        switch (item.getType()){
            case "功能建议":
                // The suggestion and network types share one background, and the content and other
                // types share a second one.
                helper.setBackgroundRes(R.id.tv_feed_type,R.drawable.bg_dialog_bt_lan);
                break;
            case "程序BUG":
                helper.setBackgroundRes(R.id.tv_feed_type,R.drawable.bg_dialog_bt_hon);
            break;
            case "网络问题" :
                helper.setBackgroundRes(R.id.tv_feed_type,R.drawable.bg_dialog_bt_lan);
                break;
            case "内容建议":
                helper.setBackgroundRes(R.id.tv_feed_type,R.drawable.bg_dialog_bt_lv);
                break;
            case "其他":
                helper.setBackgroundRes(R.id.tv_feed_type,R.drawable.bg_dialog_bt_lv);
                break;
        }
    }
}
