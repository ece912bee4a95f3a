package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * VIP state of the update reply: isout (expired or never bought) and time ("yyyy-MM-dd" or "永久").
 */
public class Vip {
    private boolean isout;
    private String time;

    public boolean isIsout() {
        return isout;
    }

    public void setIsout(boolean isout) {
        this.isout = isout;
    }

    public String getTime() {
        return time;
    }
}
