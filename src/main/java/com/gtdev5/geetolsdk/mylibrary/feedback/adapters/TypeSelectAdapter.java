/*
 * Lists feedback type names with a check icon on one selected row. It tracks the selection by
 * position and reports the selected name.
 */
package com.gtdev5.geetolsdk.mylibrary.feedback.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bill.jn.nm.R;

import java.util.List;

public class TypeSelectAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public TypeSelectAdapter(List<String> data) {
        super(R.layout.gt_item_suggest_type, data);
    }
    /**
     * Starts at 0, so the first type is checked before any selection is made.
     */
    private int selectedPosition = 0;
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type, item);
        helper.setImageResource(R.id.iv_icon, (helper.getAdapterPosition() == selectedPosition) ? R.drawable.gt_check_yes : R.drawable.gt_check_no);
    }

    public String getSelectedType() {

        // Falls back to "其他" when the list is null or too short for the selected index.
        return (mData != null && mData.size() > selectedPosition) ?  mData.get(selectedPosition) : "其他";
    }

    public void setSelectedPosition(int position) {
        int lastPosition = selectedPosition;
        selectedPosition = position;
        // Both the old and the new row are refreshed, so the old check clears and only those two
        // rows rebind.
        notifyItemChanged(lastPosition);
        notifyItemChanged(position);
    }
}
