/*
 * Read-only view of one ticket: its own fields, the images attached to it and its list of replies,
 * each reply carrying its own images.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * A feedback ticket with its images and the replies.
 */
public class ServiceDetailBean {
    private String addtime;
    private int status;
    private String type;
    private String title;
    private String describe;
    private List<ImageBean> img;
    private List<ReplyBean> reply;

    public String getAddtime() {
        return addtime;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public List<ImageBean> getImg() {
        return img;
    }

    /**
     * Replies are ReplyBean items, which implement MultiItemEntity, so this list can feed a
     * multi-type adapter directly.
     */
    public List<ReplyBean> getReply() {
        return reply;
    }
}
