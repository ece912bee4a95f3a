/*
 * Writes text to the Android debug log under tag DebugLog with a fixed prefix.
 */
package com.fensazo.wangcai.utils;

public class DebugLog {
    public static void logDebug(String text){
        android.util.Log.d("DebugLog", "测试一下："+text);
    }
}
