package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * Reply of a paged list: {issucc, msg, items}.
 */
public class ListResultBean<T> {
    private boolean issucc;
    private String msg;
    private List<T> items;

    public List<T> getItems() {
        return items;
    }
}
