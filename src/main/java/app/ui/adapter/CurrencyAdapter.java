/*
 * Shows a currency list in which rows of type 1 are section headers with their own layout and
 * holder. Every other row shows a currency name and abbreviation. findPositionByName returns the
 * index of a header row by its name.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import app.lib.recycler.adapter.base.RecyclerBaseAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.SwitchCurrencyPingyingBean;
import com.fensazo.wangcai.utils.BillCategoryConfig;

import java.util.HashMap;
import java.util.List;

public class CurrencyAdapter extends RecyclerBaseAdapter<SwitchCurrencyPingyingBean, BaseViewHolder> {
    /**
     * Maps each code in BillCategoryConfig.currencyCodes to the flag icon at the same index of
     * currencyFlagIcons. The icon array must be at least as long as the code array, or the
     * constructor throws.
     */
    private HashMap<String, Integer> codeToIcon = new HashMap<>();

    public CurrencyAdapter(List<SwitchCurrencyPingyingBean> data, Context context) {
        super(R.layout.switch_currency_item, data);
        String[] currencyCodes = BillCategoryConfig.currencyCodes;
        int[] currencyFlagIcons = BillCategoryConfig.currencyFlagIcons;

        // 填充映射关系
        for (int i = 0; i < currencyCodes.length; i++) {
            codeToIcon.put(currencyCodes[i], currencyFlagIcons[i]);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The bean's own type becomes the view type, so 1 selects the header holder and any other
        // value selects the default layout.
        return getItem(position).getType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new PinnedHeaderViewHolder(getItemView(R.layout.item_pinned_header, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, SwitchCurrencyPingyingBean item) {
        // The cast holds because onCreateDefViewHolder creates every type 1 row as a
        // PinnedHeaderViewHolder.
        if (item.getType() == 1) { // 分类标题
            ((PinnedHeaderViewHolder) helper).headerView.setText(item.getErif_name());
        } else { // 普通条目
            helper.setText(R.id.sci_name, item.getErif_name());
            helper.setText(R.id.sci_abbreviation, item.getErif_abbreviation());
        }
    }

    // ViewHolder for header
    public class PinnedHeaderViewHolder extends BaseViewHolder {
        private TextView headerView;

        public PinnedHeaderViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.sci_tip);
        }
    }

    /**
     * 根据名字查找分类标题的位置
     *
     * @param name 要查找的分类标题名称
     * @return 分类标题的位置索引，未找到时返回-1
     */
    public int findPositionByName(String name) {
        // Only header rows can match. With data [header A, item, header B], looking up B returns
        // 2, and a name that is on no header returns -1.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i)
                         .getType() == 1 && getData().get(i)
                                                     .getErif_name()
                                                     .equals(name)) {
                return i; // 返回找到的索引
            }
        }
        return -1; // 如果未找到，返回-1
    }
}
