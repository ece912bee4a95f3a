package com.gtdev5.geetolsdk.mylibrary.util;

import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;

/**
 * SDK helpers used by the feedback screens; each is the same thing as a UserUtils member.
 */
public class CommonUtils {

    public static AliOssBean getAliOssBean() {
        return UserUtils.getAliOssBean();
    }

    public static boolean isNotEmpty(String text) {
        return UserUtils.isValidString(text);
    }
}
