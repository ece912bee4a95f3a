/*
 * Binds fund records to rows that show the source, a labeled amount and a formatted date; a null
 * item leaves the row unbound.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import app.lib.recycler.adapter.base.RecyclerBaseAdapter;

import android.content.Context;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.WritePenBeanEA;
import com.fensazo.wangcai.utils.CommonUtils;

import java.util.List;

public class FundDetailAdapter extends RecyclerBaseAdapter<WritePenBeanEA, BaseViewHolder> {
    public FundDetailAdapter(Context context, int layoutResId, List<WritePenBeanEA> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WritePenBeanEA item) {
        if (item != null) {
            helper.setText(R.id.fdi_category, item.getWp_source_use());
            // Type 0 gets the 支出 prefix and every other type the 收入 prefix, each followed by the
            // amount in the shared decimal format.
            helper.setText(R.id.fdi_amount, item.getWp_type() == 0 ? "支出:" + CommonUtils.getDecimalFormat().format(item.getWp_amount_money()) : "收入:" + CommonUtils.getDecimalFormat().format(item.getWp_amount_money()));
            helper.setText(R.id.fdi_date, CommonUtils.formatDateStringByType(item.getWp_data(), 7, "yyyy-MM-dd HH:mm"));
        }
    }
}
