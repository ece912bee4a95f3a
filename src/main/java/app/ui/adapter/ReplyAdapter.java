/*
 * Renders a reply thread from ReplyBean items, choosing a left or right row layout by each item's
 * type. Type 1 rows show the fixed name "我", and type 2 rows show the staff name. Both types show
 * the description text. Rows that carry images build a nested three-column grid backed by a new
 * ImageChooseAdapter over that item's ImageBean list. Tapping an image opens ImagesVIewActivity
 * with the tapped index and the full list.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bill.jn.nm.R;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ReplyBean;
import com.fensazo.wangcai.activity.ImagesVIewActivity;

import java.util.List;

public class ReplyAdapter extends BaseMultiItemQuickAdapter<ReplyBean, BaseViewHolder> {


    public ReplyAdapter(List<ReplyBean> data) {
        super(data);
        // Type 2 gets the left-side layout and type 1 the right-side layout. The switch in convert
        // uses the same numbers, so the two must change together.
        addItemType(2, R.layout.su_item_reply_left_layout);
        addItemType(1, R.layout.su_item_reply_right_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReplyBean item) {
        // tv_name is set only for types 1 and 2, which are the two types registered in the
        // constructor.
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_name, "我");
                break;
            case 2:
                helper.setText(R.id.tv_name, item.getStaff());
                break;
        }
        helper.setText(R.id.tv_context, item.getDescribe());
        // BaseViewHolder.setGone takes a visibility flag: true shows rc_img here, and false at the
        // else branch hides it.
        if (item.getImg() != null && item.getImg().size() > 0) {
            helper.setGone(R.id.rc_img, true);
            // A new layout manager and adapter are attached on every bind because the nested
            // RecyclerView is recycled between rows that carry different image lists.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            RecyclerView recyclerView = helper.getView(R.id.rc_img);
            recyclerView.setLayoutManager(gridLayoutManager);
            final BaseQuickAdapter<ImageBean, BaseViewHolder> imageChooseAdapter = new ImageChooseAdapter(item.getImg());
            recyclerView.setAdapter(imageChooseAdapter);
            imageChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    Intent intent = new Intent(mContext, ImagesVIewActivity.class);
                    intent.putExtra("pos", position);
                    // The click sends its position and the clicked adapter's getData() list,
                    // serialized to JSON with Gson.
                    intent.putExtra("datas", new Gson().toJson(baseQuickAdapter.getData()));
                    mContext.startActivity(intent);
                }
            });
        }else {
            // Rows without images, whether the list is null or empty, hide the grid so a recycled
            // view does not show another row's pictures.
            helper.setGone(R.id.rc_img, false);

        }

    }
}
