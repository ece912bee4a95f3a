/*
 * Shows a list of type labels with a single selected marker; the first row is selected at the
 * start.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import app.lib.recycler.adapter.base.RecyclerBaseAdapter;

import com.bill.jn.nm.R;

import java.util.List;

public class TypeSelectAdapter extends RecyclerBaseAdapter<String, BaseViewHolder> {
    private int selectedIndex = 0;

    public TypeSelectAdapter(List<String> data) {
        super(R.layout.su_item_typelayout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type, item);
        // Each row compares its current adapter position with selectedIndex to choose the selected
        // or unselected icon.
        helper.setImageResource(R.id.iv_icon, helper.getAdapterPosition() == selectedIndex ? R.mipmap.su_xuanzhong : R.mipmap.su_weixuanzhong);
    }

    // 获取当前选中的文本
    public String getSelectedText() {
        // Falls back to 其他 when there is no data or the index is past the end, for example index 3
        // with two items.
        if (data != null && data.size() > selectedIndex) {
            return data.get(selectedIndex);
        }
        return "其他";
    }

    // 设置选中项并更新UI
    public void setSelectedIndex(int index) {
        int previousIndex = selectedIndex;
        selectedIndex = index;
        // Both the old and the new row are rebound, so a move from 0 to 2 redraws rows 0 and 2.
        notifyItemChanged(previousIndex);  // 更新之前选中的项
        notifyItemChanged(index);         // 更新新选中的项
    }
}
