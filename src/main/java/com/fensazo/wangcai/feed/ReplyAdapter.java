/*
 * Builds the rows of a service ticket's reply thread. Each ReplyBean gets a text prefix and an
 * icon chosen by its item type. Any attached images appear in a nested three-column grid. Tapping
 * an image opens a viewer activity and passes it the item's whole image list as JSON plus the
 * tapped index.
 */
package com.fensazo.wangcai.feed;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bill.jn.nm.R;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.ReplyBean;
import com.fensazo.wangcai.activity.ImagesVIewActivity;

import java.util.List;

public class ReplyAdapter extends BaseMultiItemQuickAdapter<ReplyBean, BaseViewHolder> {
    Context context;
    public ReplyAdapter(List<ReplyBean> data, Context context) {
        super(data);
        this.context = context;
        // Types 1 and 2 inflate the same layout, and convert tells them apart only by prefix text
        // and icon.
        addItemType(2, R.layout.su_item_reply_left_layout);
        addItemType(1, R.layout.su_item_reply_left_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyBean item) {
        // The divider is hidden only on the last row. The else branch must show it again because
        // view holders are recycled.
        if (
                helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.view, false);
        }
        else {
            helper.setVisible(R.id.view, true);
        }
        // A type other than 1 or 2 gets no text or icon in this bind, so it keeps what the
        // recycled row held.
        int type = item.getItemType();
        switch (type) {
            case 1://我的回复
                helper.setText(R.id.tv_context, "我的回复:"+item.getDescribe());
                helper.setBackgroundRes(R.id.tv_name, R.mipmap.wo);
                break;
            case 2://客服
                helper.setText(R.id.tv_context, "客服回复:"+item.getDescribe());
                helper.setBackgroundRes(R.id.tv_name, R.mipmap.kfu);
                break;
        }
        // Passing true to setGone shows the grid. Each bind builds a new ImageAdapter over this
        // item's own image list.
        if (item.getImg() != null && item.getImg().size() > 0) {
            helper.setGone(R.id.rc_img, true);
            //创建布局管理器
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            RecyclerView rvImages = helper.getView(R.id.rc_img);
            rvImages.setLayoutManager(layoutManager);
            ImageAdapter adapter = new ImageAdapter(item.getImg(), context);
            rvImages.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, ImagesVIewActivity.class);
                    // The viewer reads the tapped index from "pos" and the JSON list from "datas",
                    // so it has to parse "datas" back into ImageBean objects.
                    intent.putExtra("pos", position);
                    Gson gson = new Gson();
                    String data = gson.toJson(adapter.getData());
                    intent.putExtra("datas", data);
                    mContext.startActivity(intent);
                }
            });
        } else {
            helper.setGone(R.id.rc_img, false);
        }

    }


}
