/*
 * Shows a feedback conversation as a list of replies, choosing a left or right bubble layout by
 * item type. It fills in the sender name and text. For replies with images, it builds a nested
 * image grid whose clicks open a full-screen viewer over the whole image list.
 */
package com.gtdev5.geetolsdk.mylibrary.feedback.adapters;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bill.jn.nm.R;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.ReplyBean;
import com.gtdev5.geetolsdk.mylibrary.feedback.GTImageShowActivity;

import java.util.List;

public class ReplyAdapter extends BaseMultiItemQuickAdapter<ReplyBean,BaseViewHolder> {
    public ReplyAdapter(List<ReplyBean> beans) {
        super(beans);
        // type 2: staff reply, type 1: the user's own message
        addItemType(2, R.layout.gt_item_reply_left);
        addItemType(1, R.layout.gt_item_reply_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyBean item) {
        // Only types 1 and 2 set the name. Type 1 shows the fixed label "我", and type 2 shows the
        // staff name from the bean.
        switch(item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_name, "我");
                break;
            case 2:
                helper.setText(R.id.tv_name, item.getStaff());
                break;
        }
        helper.setText(R.id.tv_context, item.getDescribe());
        if(item.getImg()!=null &&item.getImg().size()>0) {
            // The column count is the image count, capped at 3. For example, 2 images give 2
            // columns, and 5 images give 3 columns over 2 rows.
            int mSpanCount = 0;
            if (item.getImg().size() < 3)
                mSpanCount = item.getImg().size();
            else
                mSpanCount = 3;
            GridLayoutManager manager = new GridLayoutManager(mContext, mSpanCount);
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(manager);
            // A fresh grid adapter is made on each bind, so the grid always shows this row's
            // images.
            ImageGridAdapter imageAdapter = new ImageGridAdapter(item.getImg());

            recyclerView.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The viewer gets the tapped index as "pos" and the grid's whole data list as JSON
                // under "datas", so it can page through every image of this reply.
                Intent intent = new Intent(mContext, GTImageShowActivity.class);
                intent.putExtra("pos", position);
                intent.putExtra("datas", new Gson().toJson(adapter.getData()));
                mContext.startActivity(intent);
            });
        }


    }
}
