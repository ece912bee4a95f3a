/*
 * Read-only holder of the success flag, message and a payload whose type the caller picks through
 * T; nothing here sets the fields.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Reply envelope whose data is one object.
 */
public class DataResultBean<T> {
    private boolean issucc;
    private String msg;
    private String code;
    private T data;

    public boolean getIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
