package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * A newer version of the app: where to download it.
 */
public class GetNewBean {
    private String downurl;

    public String getDownurl() {
        return downurl;
    }
}
