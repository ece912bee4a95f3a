/*
 * Binds service ticket beans into rows of su_item_layout, showing time, status, type, title and
 * description; getState turns the numeric status into a label.
 */
package app.ui.adapter;

import app.lib.recycler.adapter.base.BaseBeanAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bill.jn.nm.R;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;

import java.util.List;

public class ServiceItemAdapter extends BaseBeanAdapter<ServiceItemBean, BaseViewHolder> {
    public ServiceItemAdapter(List<ServiceItemBean> data) {
        super(R.layout.su_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItemBean item) {
        helper.setText(R.id.tv_time, item.getAddtime());
        helper.setText(R.id.tv_state, getState(item.getStatus()));
        helper.setText(R.id.tv_type, "类型：" + item.getType());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getDescribe());
    }

    /**
     * Statuses 0, 1 and any unlisted value give 待回复 (awaiting reply); 2 gives 已回复 (replied) and 99
     * gives 已解决 (resolved).
     */
    private String getState(int state) {
        String stateStr = "待回复";

        switch (state) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                stateStr = "已回复";
                break;
            case 99:
                stateStr = "已解决";
                break;
        }
        return stateStr;
    }
}
