package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Contact of the update reply (num: the service QQ).
 */
public class Contract {
    private String num;

    public String getNum() {
        return num;
    }
}
