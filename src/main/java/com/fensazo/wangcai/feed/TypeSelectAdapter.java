/*
 * Lists type names and highlights one row, tracked by selectedPosition. It starts at 0, so the
 * first entry is highlighted by default. convert picks the selected or unselected background and
 * text color by comparing the holder's adapter position with selectedPosition. setSelectedPosition
 * refreshes only the old and new rows, and getSelectedTypeName reads the chosen name back from the
 * data list.
 */
package com.fensazo.wangcai.feed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.bill.jn.nm.R;

import java.util.List;

/**
 * 分类选择 Adapter
 */
public class TypeSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition = 0;
    private Context context;

    public TypeSelectAdapter(List<String> typeNames, Context context) {
        super(R.layout.su_item_typelayout_new, typeNames);
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type, item);
        TextView tvType = helper.getView(R.id.tv_type);
        // The row is matched by adapter position rather than by its text, so duplicate names are
        // still told apart.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setBackgroundRes(R.id.tv_type, R.mipmap.feed_type_select);
            tvType.setTextColor(context.getResources().getColor(R.color.chen));
        } else {
            helper.setBackgroundRes(R.id.tv_type, R.drawable.feed_type_unselect);
            tvType.setTextColor(context.getResources().getColor(R.color.invitation_failed));
        }
    }

    public String getSelectedTypeName() {
        // A null list, or a selection beyond the end such as position 3 on a two-item list,
        // returns a fixed default name instead.
        if (mData != null && mData.size() > selectedPosition) {
            return mData.get(selectedPosition);
        }
        return "其他";
    }

    /**
     * Both rows must be refreshed, because the old one has to lose its highlight and the new one
     * has to gain it. Passing the current position just rebinds that row twice.
     */
    public void setSelectedPosition(int position) {
        int lastSelectedPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(lastSelectedPosition);
        notifyItemChanged(selectedPosition);
    }
}
