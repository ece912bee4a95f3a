package com.fensazo.wangcai.utils;

public class DebugLog {
    /**
     * Adds the fixed prefix 测试一下： to every message before passing it on.
     */
    public static void logDebug(String text){
        OooO0Oo.OooO.OooO00o.OooO_2.OooO00o("测试一下："+text);
    }
}
