package com.gtdev5.geetolsdk.mylibrary.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A reply of a ticket. type: 1 the user's, 2 the staff's (the adapters' item type).
 */
public class ReplyBean implements MultiItemEntity {
    private int type;
    private String staff;
    private String describe;
    private List<ImageBean> img;

    @Override
    public int getItemType() {
        return type;
    }

    public String getStaff() {
        return staff;
    }

    public String getDescribe() {
        return describe;
    }

    public List<ImageBean> getImg() {
        return img;
    }
}
