package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * The server's reply envelope without data: {issucc, msg, code}.
 */
public class ResultBean {
    private boolean issucc;
    private String msg;
    private String code;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
