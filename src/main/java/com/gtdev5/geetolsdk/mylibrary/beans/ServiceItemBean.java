/*
 * One row of the ticket list, with the same fields as a ServiceDetailBean plus an integer id, but
 * without images or replies.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * A feedback ticket in the list (status 0/1 pending, 2 replied, 99 solved).
 */
public class ServiceItemBean {
    private int id;
    private String addtime;
    private int status;
    private String type;
    private String title;
    private String describe;

    /**
     * ServiceDetailBean has no id field, so a ticket's id is read from its list row.
     */
    public int getId() {
        return id;
    }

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
}
