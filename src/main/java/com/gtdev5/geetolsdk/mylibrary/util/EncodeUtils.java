package com.gtdev5.geetolsdk.mylibrary.util;

/**
 * Another name of HashUtils.md5, used for the OSS keys of reply images.
 */
public class EncodeUtils {

    public static String encode(String text) {
        return HashUtils.md5(text);
    }
}
