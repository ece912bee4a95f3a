/*
 * Shows a two-level expandable report. Type 0 rows hold a ReportFragment01Bean summarising one
 * group with a count, total amount and percentage. Type 1 rows hold a ReportFragment02Bean showing
 * a single record's date, amount and account type. Tapping a type 0 row plays a sound and calls
 * the base adapter's expand or collapse, which adds or removes that row's children in the
 * displayed data. Each branch casts the item inside a try block, so a wrong item class or a
 * failing formatter is logged through DebugLog instead of ending the bind.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import android.content.Context;
import android.view.View;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.ReportFragment01Bean;
import com.fensazo.wangcai.bean.ReportFragment02Bean;
import com.fensazo.wangcai.bean.WritePenBeanEA;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.DebugLog;
import com.fensazo.wangcai.utils.SoundManager;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private Context context;

    public ReportAdapter(ArrayList<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        // The layout types 0 and 1 must match the case labels in convert.
        addItemType(0, R.layout.report_lv0_item);
        addItemType(1, R.layout.report_lv1_item);
    }


    @Override
    public void setNewData(List<MultiItemEntity> data) {
        // Setting new data only delegates to the base class; no extra state is reset.
        super.setNewData(data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {

        // The holder's view type is used here; the base adapter derives it from the item type
        // registered with addItemType.
        switch (helper.getItemViewType()) {
            case 0:

                try {
                    final ReportFragment01Bean bean = (ReportFragment01Bean) item;

                    // The number comes from the adapter position, which counts every displayed
                    // row, including expanded children. The first row shows "1.".
                    helper.setText(R.id.rli0_position, (helper.getAdapterPosition() + 1) + ".");
                    helper.setText(R.id.rli0_name, bean.getSe_type() + ".");
                    // Shows the record count followed by "笔 " and the total amount, formatted with
                    // the shared DecimalFormat from CommonUtils.
                    helper.setText(R.id.rli0_data, bean.getSe_size() + "笔 " + CommonUtils.getDecimalFormat().format(bean.getSe_total_amount()));

                    helper.setText(R.id.rli0_total_proportion,
                            CommonUtils.getDecimalFormat().format(bean.getSe_total_proportion()) + "%");
                    // The arrow icon follows the bean's expanded flag, so it flips when expand or
                    // collapse rebinds the row.
                    helper.setImageResource(R.id.rli0_lvo_iv, bean.isExpanded() ? R.mipmap.albb_down_new : R.mipmap.albb_right_new);
                    //当一级未展开的时候，是收缩状态，要显示向右展开图标。
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SoundManager.getInstance(context).playBuling();
                            // The position is read when the click happens, not captured at bind
                            // time, because expanding or collapsing rows above this one shifts its
                            // index.
                            int pos = helper.getAdapterPosition();
                            // The bean's expanded flag decides whether collapse or expand runs.
                            if (bean.isExpanded() == true) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }
                        }
                    });
                } catch (Exception e) {
                    // On any exception the row keeps whatever fields were already set before the
                    // failure.
                    e.getMessage();
                    DebugLog.logDebug("错误警告" + e.toString());
                }
                break;

            case 1:

                try {
                    ReportFragment02Bean bean = (ReportFragment02Bean) item;
                    // A null bean or a missing WritePenBeanEA hides the rli1_lv1 container instead
                    // of showing stale text.
                    if (bean != null && bean.getWritePenBean() != null) {
                        WritePenBeanEA writePenBeanEA = bean.getWritePenBean();
                        // The record date is formatted to "yyyy-MM-dd HH:mm" and then passed
                        // through formatDateStringByType with type 7 and the same pattern.
                        helper.setText(R.id.rli1_data, CommonUtils.formatDateStringByType(
                                CommonUtils.formatDate(writePenBeanEA.getWp_data(), "yyyy-MM-dd HH:mm")
                                , 7, "yyyy-MM-dd HH:mm"));
                        helper.setText(R.id.rli1_amount, CommonUtils.getDecimalFormat().format(writePenBeanEA.getWp_amount_money()));
                        helper.setText(R.id.rli1_name, writePenBeanEA.getWp_saccount_type());
                        helper.getView(R.id.rli1_lv1).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.rli1_lv1).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.getMessage();
                    DebugLog.logDebug("错误警告" + e.toString());
                }

                break;
        }

    }

}
