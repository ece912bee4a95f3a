/*
 * A switch pairs a string code and name with an integer val1; nothing here interprets the value.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * A switch of the update reply.
 */
public class Swt {
    private String code;
    private String name;
    private int val1;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getVal1() {
        return val1;
    }
}
