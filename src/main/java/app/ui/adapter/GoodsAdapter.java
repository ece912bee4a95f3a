/*
 * Shows membership packages in a RecyclerView with one selectable row and reports taps to a
 * listener. setGoods supplies the list, onBindViewHolder fills each row from its Gds, and the
 * click handler moves the selection by changing the icons of holders found through the
 * RecyclerView given to the constructor. Binding and clicks share selectedPosition, so rows bound
 * later also show the current selection. Row 0 starts selected and carries the limited-time badge,
 * but the listener is not called until a tap.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bill.jn.nm.R;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.fensazo.wangcai.bean.ConstantsBean;
import com.fensazo.wangcai.utils.CommonUtils;
import com.fensazo.wangcai.utils.SoundManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员套餐列表
 */

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {
    private List<Gds> goods;
    private RecyclerView recyclerView;
    /**
     * Starts at 0, so the first package shows the selected icon before any tap.
     */
    private int selectedPosition = 0;

    /**
     * The RecyclerView passed here should be the one this adapter fills, since clicks look up its
     * holders by layout position.
     */
    public GoodsAdapter(Context context, RecyclerView recyclerView) {
        goods = new ArrayList<>();
        this.recyclerView = recyclerView;
        this.context = context;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.membe_information_item, parent, false);
        return new GoodsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, final int position) {
        // The click listener below captures this Gds and position, so a tap reports the package
        // bound to the row at bind time.
        final Gds gds = goods.get(position);
        // A null entry leaves the recycled views with their previous content, though the row still
        // gets a click listener.
        if (gds != null) {
            holder.originalPriceView.setText("原价" + gds.getOriginal());
            holder.nameView.setText(gds.getName());
            holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.zfbPriceView.setText("支付宝：" + CommonUtils.stripTrailingZeros(gds.getPrice()) + "元");
            // The WeChat price shows only when a WeChat id is configured and the payway text
            // contains "1"; GONE removes its space, while the Alipay price is always shown.
            if (CommonUtils.isWxidConfigured(ConstantsBean.mUpdateBean)
                    &&gds.getPayway().indexOf("1")!=-1) {
                holder.wxPriceView.setText("微    信：" + CommonUtils.stripTrailingZeros(gds.getPrice()) + "元");
                holder.wxPriceView.setVisibility(View.VISIBLE);
            } else {
                holder.wxPriceView.setVisibility(View.GONE);
            }
            // INVISIBLE, unlike GONE, keeps the badge's space in every row after the first.
            holder.limitedTimeView.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
            holder.typeIcon.setImageResource(position == selectedPosition ? R.mipmap.hy_selected : R.mipmap.hy_unselected);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundManager.getInstance(context).playBuling();
                // Example: with row 0 selected, tapping row 2 resets row 0's icon, sets
                // selectedPosition to 2, marks row 2 and sends goods.get(2) to the listener;
                // tapping row 2 again only resends it.
                if (selectedPosition != position) {
                    GoodsViewHolder selectedHolder = (GoodsViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedPosition);
                    if (selectedHolder != null) {
                        selectedHolder.typeIcon.setImageResource(R.mipmap.hy_unselected);
                    } else {
                        // No holder is laid out at the old position, so it is queued for rebind;
                        // that rebind runs after selectedPosition changes below and draws the
                        // unselected icon.
                        notifyItemChanged(selectedPosition);
                    }
                    selectedPosition = position;
                    selectedHolder = (GoodsViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedPosition);
                    selectedHolder.typeIcon.setImageResource(R.mipmap.hy_selected);
                    if(listener ==null)return;
                    listener.onGoodsSelected(gds);
                } else {
                    if(listener ==null)return;
                    listener.onGoodsSelected(gds);
                }
            }
        });
    }

    public void setGoods(List<Gds> goods) {
        // A null or empty list is ignored and the current one kept; otherwise the caller's list
        // object itself is stored.
        if (goods==null || goods.size()<=0) return;
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }


    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        private ImageView typeIcon;
        private TextView nameView;
        private TextView originalPriceView;
        private TextView wxPriceView;
        private TextView zfbPriceView;
        private ImageView limitedTimeView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.mii_name);
            typeIcon = itemView.findViewById(R.id.mii_type);
            originalPriceView = itemView.findViewById(R.id.mii_original_price);
            wxPriceView = itemView.findViewById(R.id.mii_current_price_wx);
            zfbPriceView = itemView.findViewById(R.id.mii_current_price_zfb);
            limitedTimeView = itemView.findViewById(R.id.mii_limited_time_offer);
        }
    }

    private OnGoodsSelectedListener listener;
    private Context context;

    public void setOnGoodsSelectedListener(OnGoodsSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsSelectedListener {
        void onGoodsSelected(Gds gds);
    }

}
