/*
 * Binds each account entry to a row that shows its time, its amount and a label made of the source
 * plus the direction. A divider view is shown only on the last row.
 */
package app.ui.adapter;

import app.lib.recycler.adapter.base.BaseBeanAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.view.View;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.WritePenBeanEA;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;

import java.util.List;

public class BillingDetailAdapter extends BaseBeanAdapter<WritePenBeanEA, BaseViewHolder> {//账户明细适配器

    /**
     * Holds the data size as it is when each row is bound. The divider test below compares each
     * row's position against this value.
     */
    private int itemCount = 0;
    public BillingDetailAdapter(int layoutResId, List<WritePenBeanEA> data) {
        super(layoutResId, data);


    }



    @Override
    protected void convert(BaseViewHolder helper, WritePenBeanEA item) {
        if (item != null) {
            try {

                // Read on every bind so the last-row test uses the current list size; for example,
                // with 5 entries only adapter position 4 passes, since 4 + 1 == 5.
                this.itemCount = getData().size();
                //仅最后一项显示横线
                View bi_view = helper.getView(R.id.bi_view);
                if ((helper.getAdapterPosition() + 1) == itemCount) {
                    bi_view.setVisibility(View.VISIBLE);
                } else {
                    bi_view.setVisibility(View.GONE);
                }




                //  设置数据
                String wp_data = CommonUtils.formatDate(item.getWp_data(), "yyyy-MM-dd HH:mm");
                wp_data = CommonUtils.formatDateStringByType(wp_data, 7, "yyyy-MM-dd HH:mm");
                helper.setText(R.id.bi_time, wp_data);//时间

                helper.setText(R.id.bi_amount, CommonUtils.getDecimalFormat().format(item.getWp_amount_money()));//账户金额

                // wp_type 0 appends the expense word and 1 appends the income word; any other
                // value returns and leaves the name view unset.
                if (item.getWp_type()==0) {
                    helper.setText(R.id.bi_name, item.getWp_source_use()+"支出");//来源及用途
                }else if (item.getWp_type()==1) {
                    helper.setText(R.id.bi_name, item.getWp_source_use()+"收入");//来源及用途
                } else {
                    return;
                }


            } catch (Exception e) {
                DebugLog.logDebug("严重警告：" + e.toString());
            }
        }
    }




}
