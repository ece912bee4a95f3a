/*
 * Shows calendar entries with two layouts. The row at position 0 uses a top layout with the day's
 * income, expenditure and balance plus that entry's own time, amount and source. Every later row
 * uses a compact layout with just time, amount and source. The layout depends only on position, so
 * whichever CalendarBean comes first in the list fills the summary fields. Amounts go through the
 * shared decimal format, and the color of the time and amount text follows the entry's type.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import app.lib.recycler.adapter.base.MultiItemBaseAdapter;

import android.content.Context;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.CalendarBean;
import com.fensazo.wangcai.utils.CommonUtils;

import java.util.List;

public class CalendarAdapter extends MultiItemBaseAdapter<CalendarBean, BaseViewHolder> {
    /**
     * Used only to resolve color resources in convert.
     */
    private Context context;

    public CalendarAdapter(Context context, int layoutResId, List<CalendarBean> items) {
        super(items);
        // Type keys 1 and 2 must match the values returned by getDefItemViewType and switched on
        // in convert.
        addItemType(1, R.layout.calenar_top_item);
        addItemType(2, R.layout.calenar_income_item);
        this.context = context;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // 根据位置返回不同的 itemViewType
        return position == 0 ? 1 : 2; // position == 0 是特殊条目，其它是普通条目
    }

    @Override
    protected void convert(BaseViewHolder holder, CalendarBean item) {
        // Each branch sets every text and color it touches, because the holder may be a recycled
        // one still showing another entry's values.
        switch (holder.getItemViewType()) {
            case 1: // 特殊条目
                holder.setText(R.id.calendar_top_day_income, CommonUtils.getDecimalFormat().format(item.getCbSameDayIncome()));
                holder.setText(R.id.calendar_top_expenditure_day, CommonUtils.getDecimalFormat().format(item.getCbSameSayExpenditure()));
                holder.setText(R.id.calendar_top_balance_day, CommonUtils.getDecimalFormat().format(item.getCbBalanceDay()));
                // 设置收入和支出条目的时间字段
                holder.setText(R.id.calendar_top_time, CommonUtils.formatDateStringByType(item.getCbTime(), 5, "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.calendar_top_amount_money, CommonUtils.getDecimalFormat().format(item.getCbAmountMoney()));
                holder.setText(R.id.calendar_top_circle_image, item.getCbSourceUse());

                // 根据收入和支出类型动态设置颜色
                if (item.getCbType() != 0) { // 收入
                    holder.setTextColor(R.id.calendar_top_time, context.getResources().getColor(R.color.black));
                    holder.setTextColor(R.id.calendar_top_amount_money, context.getResources().getColor(R.color.black));
                } else { // 支出
                    holder.setTextColor(R.id.calendar_top_time, context.getResources().getColor(R.color.expenditure));
                    holder.setTextColor(R.id.calendar_top_amount_money, context.getResources().getColor(R.color.expenditure));
                }
                break;
            case 2: // 普通条目
                // 设置收入条目的金额和时间
                holder.setText(R.id.calender_income_item_time, CommonUtils.formatDateStringByType(item.getCbTime(), 5, "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.calender_income_item_amount_money, CommonUtils.getDecimalFormat().format(item.getCbAmountMoney()));
                holder.setText(R.id.calendar_top_circle_image, item.getCbSourceUse());
                // 根据收入和支出类型动态设置颜色
                if (item.getCbType() != 0) { // 收入
                    holder.setTextColor(R.id.calender_income_item_time, context.getResources().getColor(R.color.black));
                    holder.setTextColor(R.id.calender_income_item_amount_money, context.getResources().getColor(R.color.black));
                } else { // 支出
                    holder.setTextColor(R.id.calender_income_item_time, context.getResources().getColor(R.color.expenditure));
                    holder.setTextColor(R.id.calender_income_item_amount_money, context.getResources().getColor(R.color.expenditure));
                }
                break;
            default:
                // An unknown view type returns before the final color line, leaving that holder
                // untouched.
                return;
        }
        // Runs after the switch for both layouts, so the source text takes the expenditure color
        // whatever the entry's type is.
        holder.setTextColor(R.id.calendar_top_circle_image, context.getResources().getColor(R.color.expenditure));
    }
}
