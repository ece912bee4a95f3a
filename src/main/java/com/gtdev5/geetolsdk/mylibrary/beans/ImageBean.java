package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * An image of a ticket or reply: its URL.
 */
public class ImageBean {
    private String path;

    public String getPath() {
        return path;
    }
}
