/*
 * Holds one response envelope: a success flag, a message, a code and a payload of any type T.
 */
package com.fensazo.wangcai.bean;

import java.io.Serializable;

public class CommonValueBean<T> implements Serializable {

    /**
     * 返回结果
     */
    private boolean issucc;
    /**
     * 提示消息
     */
    private String msg;

    private String code;

    private T data;

    /**
     * Getter and setter both turn null into an empty string, so getCode and getMsg never return
     * null.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public boolean issucc() {
        return issucc;
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setIssucc(boolean issucc) {
        this.issucc = issucc;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }

    @Override
    public String toString() {
        // Prints the fields directly, so a message or code that was never set shows as null here
        // even though its getter returns an empty string.
        return "CommonValueBean{" +
                "issucc=" + issucc +
                ", msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", data=" + data +
                '}';
    }
}
