/*
 * Renders each feedback ticket as one row with its time, status, type, title and description text.
 * It maps the numeric status to a label.
 */
package com.gtdev5.geetolsdk.mylibrary.feedback.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bill.jn.nm.R;

import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;

import java.util.List;

public class ServiceItemAdapter extends BaseQuickAdapter<ServiceItemBean,BaseViewHolder> {
    public ServiceItemAdapter(List<ServiceItemBean> data) {
        super(R.layout.gt_item_suggest, data);

    }
    @Override
    protected void convert(BaseViewHolder helper, ServiceItemBean item) {
        helper.setText(R.id.tv_time, item.getAddtime());
        int state = item.getStatus();
        // Statuses outside the switch keep this default "待回复". Statuses 0 and 1 also give "待回复", 2
        // gives "已回复" and 99 gives "已解决".
        String stateinfo = "待回复";
        switch (state){
            case 0:
                stateinfo = "待回复";
                break;
            case 1:
                stateinfo = "待回复";
                break;
            case 2:
                stateinfo = "已回复";
                break;
            case 99:
                stateinfo = "已解决";
                break;
        }
        helper.setText(R.id.tv_state, "状态："+stateinfo);
        helper.setText(R.id.tv_type, "类型："+ item.getType());
        helper.setText(R.id.tv_title, "标题："+ item.getTitle());
        helper.setText(R.id.tv_content, item.getDescribe());


    }
}
