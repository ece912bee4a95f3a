/*
 * Shows a selectable list of asset entries with a check marker on one row, and reports the chosen
 * name to a listener. setItems copies the data and sets the starting selection. onBindViewHolder
 * draws each row and records selectedName when it binds the selected row, and the click handler
 * moves the marker and fires the listener. The RecyclerView passed in is used to reach on-screen
 * holders directly, so the marker can move without a rebind when the old row is visible.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.AssetStewardBeanEA;
import com.fensazo.wangcai.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/***
 * 资产管家选择
 */
public class AssetStewardSelectAdapter extends RecyclerView.Adapter<AssetStewardSelectAdapter.AssetViewHolder>{
    private Context context;
    private List<AssetStewardBeanEA> items = new ArrayList<>();
    /**
     * Starts at 0, so the first row is marked until setItems or a click changes it; a value
     * outside 0..size-1 marks no row.
     */
    private int selectedPosition = 0; // 当前选中的item位置
    /**
     * Set only when the selected row is bound or clicked, so it stays null until then.
     */
    private String selectedName;    //选中的名称
    /**
     * Must be the RecyclerView this adapter is attached to, because the click handler looks up
     * holders in it by layout position.
     */
    private RecyclerView recyclerView;

    public interface OnItemSelectedListener {
        /**
         * Receives the selected name on every click, including a click on the row that is already
         * selected.
         */
        void onItemSelected(String as_name);
    }
    private OnItemSelectedListener listener;

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }


   public AssetStewardSelectAdapter(Context context,RecyclerView recyclerView){
        this.recyclerView = recyclerView;
       this.context = context;
   }

    @Override
    public AssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.asb_adapter_item, parent, false);
        return new AssetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AssetViewHolder holder, int position) {
        AssetStewardBeanEA item = items.get(position);
        if (item!=null) {
            holder.nameView.setText(item.getAs_name());
            // The type label is hidden when as_customize is 0 and shown for any other value.
            if (item.getAs_customize() == 0){
                holder.typeView.setVisibility(View.GONE);
            }else {
                holder.typeView.setVisibility(View.VISIBLE);
            }
            //设置头像
            String asName = item.getAs_name();
            int index = -1;
            // Maps a name to an index from 0 to 6 and leaves -1 for any other name; a null name
            // would throw NullPointerException, since a Java switch on a String rejects null.
            switch (asName){
                case "现金":
                    index = 0;
                    break;
                case "支付宝":
                    index = 1;
                    break;
                case "微信":
                    index = 2;
                    break;
                case "工资":
                    index = 3;
                    break;
                case "银行卡":
                    index = 4;
                    break;
                case "投资":
                    index = 5;
                    break;
                case "花呗":
                    index = 6;
                    break;
            }

            //加载头像
            switch (index){
                case 0:
                    holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.mipmap.as_xj));
                    break;
                case 1:
                    holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.mipmap.as_zfb));
                    break;
                case 2:
                    holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.mipmap.as_wx));
                    break;
                case 3:
                    holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.mipmap.as_gz));
                    break;
                case 4:
                    holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.mipmap.as_ykk));
                    break;
                case 5:
                    holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.mipmap.as_tz));
                    break;
                case 6:
                    holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.mipmap.as_hb));
                    break;
                default:
                    holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.mipmap.as_mr));
                    break;

            }


            // 设置是否显示选中标记
            if (selectedPosition == position) {
                selectedName = item.getAs_name();
                holder.correctView.setVisibility(View.VISIBLE);
            } else {
                holder.correctView.setVisibility(View.GONE);
            }
            // 设置item点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the row that is already selected skips the move and only notifies
                    // the listener.
                    if (selectedPosition != position) {
                        // If the old row is on screen, its marker is hidden at once. Otherwise
                        // notifyItemChanged queues a rebind, which runs after selectedPosition is
                        // updated below and so draws that row without the marker.
                        AssetViewHolder oldHolder = (AssetViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedPosition);
                        if (oldHolder != null) {
                            oldHolder.correctView.setVisibility(View.GONE);
                        } else {
                            notifyItemChanged(selectedPosition);
                        }

                        // Updated before the new row's holder is looked up, so a fallback rebind
                        // of that row also sees it as selected.
                        selectedPosition = position;
                        // 获取当前选中的 ViewHolder
                        AssetViewHolder newHolder = (AssetViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedPosition);
                        if (newHolder != null) {
                            newHolder.correctView.setVisibility(View.VISIBLE);
                        } else {
                            notifyItemChanged(selectedPosition);
                        }
                        selectedName = item.getAs_name();
                    }
                    if (listener != null) {
                        listener.onItemSelected(selectedName);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
       return items.size();
    }


    //设置数据
    public void setItems(List<AssetStewardBeanEA> items,int selectedPosition){
       this.items.clear();
       this.items.addAll(items);
       this.selectedPosition = selectedPosition;
       notifyDataSetChanged();
    }

    //holder
    public class AssetViewHolder extends RecyclerView.ViewHolder{
        private TextView typeView;
        private TextView nameView;
        private ImageView correctView;//是否选中
        private CircleImageView avatarView;//头像


        public AssetViewHolder(View itemView) {
            super(itemView);

            typeView = itemView.findViewById(R.id.asb_item_adapter_type);
            nameView = itemView.findViewById(R.id.asb_item_adapter_name);
            correctView = itemView.findViewById(R.id.asb_item_adapter_correct);
            avatarView = itemView.findViewById(R.id.asb_civ);
        }
    }
}
